/*
 * Shows the insurance introduction. onCreate posts to the introduction endpoint at once, and the
 * handler renders the returned body as HTML in tvCon. The bottom button opens CarInsureActivity
 * and finishes this screen, so going back from the form does not return here.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import org.apache.http.Header;

/**
 * 车险介绍
 */
public class CarIntroduceActivty extends BaseActivty {
	private TextView tvCon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_introduce);
		initView();
		String url = "http://www.carapp.example/api/AppData/AutoInsuranceJS";
		// cilent and dialog are inherited from BaseActivty; initView runs first so tvCon is set
		// before any response can arrive.
		cilent.post(url, responseHandler);
		dialog.setMessage("正在加载");
	}

	private void initView() {
		((TextView) this.findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		TextView name = (TextView) this.findViewById(R.id.tv_content);
		Button bt = (Button) this.findViewById(R.id.bt_login);
		bt.setText("去申请");
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(mContext, CarInsureActivity.class);
				startActivity(in);
				finish();
			}
		});
		tvCon = (TextView) this.findViewById(R.id.tv_about);
		name.setText("车险介绍");
		this.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Both callbacks dismiss the inherited dialog; on failure tvCon is left unchanged.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			String json = new String(arg2);
			// The whole body, decoded with the default charset, is treated as HTML markup rather
			// than parsed as JSON.
			tvCon.setText(Html.fromHtml(json));
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
		}
	};
}
