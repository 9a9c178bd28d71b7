/*
 * Shows the user agreement page in a WebView under the standard title bar, whose right button is
 * hidden and whose left button closes the screen.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.taldatec.yf.car.R;

/**
 * 用户协议
 */
public class XieyiaActivtiy extends BaseActivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public);
		((TextView) findViewById(R.id.tv_content)).setText("用户协议");
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.public_webview);
		// Unlike My4SActivity, scripts are not enabled here; the client only keeps followed links
		// inside the view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://www.carapp.example/WebApp/SystemSettings?id=96429868846");
	}
}
