/*
 * Shows an order's review screen in one of two modes chosen by the state extra. With state 1 it
 * hides the rating, submit button and label, fetches the saved review for the odmid extra and puts
 * its msg text into the edit field. Otherwise the user types a review and submits it with a star
 * count.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderAppraise extends BaseActivty implements OnClickListener {
	private TextView name;
	private int state;
	private EditText et;
	private RatingBar ratBar;
	private String Appraiseurl;
	/**
	 * Order detail id from the odmid extra, 0 when the extra is absent; used both to fetch and to
	 * submit a review.
	 */
	int odmid =0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeappraise);
		initView();
		state = getIntent().getIntExtra("state", 0);
		odmid =getIntent().getIntExtra("odmid", 0);
		
		if (state == 1) {                 //订单查看评论
			name.setText("评价内容");
			ratBar.setVisibility(View.GONE);
			findViewById(R.id.bt_login).setVisibility(View.INVISIBLE);
			findViewById(R.id.tv_appraise).setVisibility(View.GONE);
			params.put("orderdetailid", odmid);
			Appraiseurl = "http://www.carmall.example/api/AppData/MyOrderEvaluate";
			cilent.post(Appraiseurl,params,responseHandler);
		}
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		name = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		name.setText("评价");
		et = (EditText) findViewById(R.id.et_store_appraise);
		ratBar = (RatingBar) findViewById(R.id.rat_store);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.bt_login:
			String con = et.getText().toString();
			// Only an exactly empty string is rejected; text made only of spaces is sent.
			if (con.equals("")) {
				showToast("请输入评价内容");
			} else {
				float startNum = ratBar.getRating();
				SharePerUntils share = new SharePerUntils();
				long userId = share.getUsertId(MyOrderAppraise.this);
				String num = String.valueOf(startNum);
				String productId =getIntent().getStringExtra("id");
				params.put("memid", userId);
				// Drops the last two characters of the float text, so a rating of 4.0 becomes
				// "4.0" then "4", and 3.5 becomes "3".
				params.put("star", num.substring(0, num.length() - 2));
				params.put("contents", con);
				params.put("odmid", odmid);
				params.put("productid", productId);
				Appraiseurl = "http://www.carmall.example/api/AppData/OrderEvaluate";
				// Submission goes through a handler from AsynHttpUntil, not the responseHandler
				// below that fills the edit field.
				cilent.post(Appraiseurl, params, new AsynHttpUntil().respon(7, this));
			}
			break;
		default:
			break;
		}

	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json = new String(arg2);
			try {
				JSONObject jo = new JSONObject(json);
				// A reply without msg raises JSONException, which is only printed, leaving the
				// field unchanged.
				String con = jo.getString("msg");
				Log.i("", "--con"+con);
				et.setText(con);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {

		}
	};

}
