/*
 * Shows the invite screen: the shared title bar, with its right button hidden and its left button
 * closing the page, plus the user's QR image fetched from the server.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.untils.SharePerUntils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

/**
 * 邀请好友：显示自己的二维码
 */
public class FriendActivity extends BaseActivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		((TextView) findViewById(R.id.tv_content)).setText("邀请好友");
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = new SharePerUntils().getCode(this);
		if (!url.equals("")) {
			// The saved code is a path appended to the fixed host; ImageLoader can be used here
			// because MyApplication initialises it at startup.
			ImageLoader.getInstance().displayImage("http://www.carapp.example" + url, (ImageView) findViewById(R.id.img_friend));
		}
	}
}
