/*
 * Shows one coupon passed in from the coupon list and loads its image from the server. onCreate
 * must read the "entity" extra before initView, because initView fills every text field and the
 * merchant button from it, and the request uses its id. The reply is read as plain JSON: when
 * "str" is 1, "msg" holds a path that is appended to the server host and loaded into img.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.MyFavourableBean;
import com.example.car.untils.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavourableDetailsActivity extends BaseActivty {

	/**
	 * Set once in onCreate from the intent extras, then read by initView, the request and the
	 * merchant button.
	 */
	private MyFavourableBean.DataEntity entity;
	/**
	 * Kept as a field because the response handler fills it after the request returns.
	 */
	private ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourable_details);
		// Precondition: the launching intent carries a Serializable MyFavourableBean.DataEntity
		// under "entity"; with no extras, getExtras() returns null and this line throws.
		entity = (MyFavourableBean.DataEntity) getIntent().getExtras().getSerializable("entity");

		initView();
		params.put("id", entity.getId());
		String url = "http://www.carshop.example/api/AppData/CouponsDetail";
		cilent.post(url, params, responseHandler);
		dialog.show("正在加载");
	}

	private void initView() {
		TextView right = (TextView) findViewById(R.id.tv_right);
		TextView name = (TextView) findViewById(R.id.tv_content);
		TextView tvName = (TextView) findViewById(R.id.tv_favour_name);
		TextView tvSize = (TextView) findViewById(R.id.tv_favour_size);
		TextView tvTime = (TextView) findViewById(R.id.tv_favour_time);
		TextView tvDes = (TextView) findViewById(R.id.tv_favour_des);
		TextView tvStartTime = (TextView) findViewById(R.id.tv_favour_start_time);
		TextView tvEndTime = (TextView) findViewById(R.id.tv_favour_endtime);
		img = (ImageView) findViewById(R.id.tv_favour_img);

		name.setText("优惠券详情");
		right.setText("去商家");
		tvName.setText(entity.getSup_name());
		tvSize.setText("面额              ￥" + tools.SubString(entity.getPrice(), 5));
		tvTime.setText("领取时间       " + entity.getCrtdate());
		tvDes.setText(entity.getDescption());
		tvStartTime.setText("开始时间       " + tools.SubString(entity.getValiditystar(), 8));
		tvEndTime.setText("结束时间       " + tools.SubString(entity.getValidityend(), 8));

		// Opens MerchantDetailsActivity for this coupon, passing getSup_type() as "state" and
		// getSupid() as "id".
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(mContext,MerchantDetailsActivity.class);
	    		in.putExtra("state",entity.getSup_type());
				in.putExtra("id", entity.getSupid());
				startActivity(in);
			}
		});
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}


	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			String json = new String(arg2);
			JSONObject obj;
			try {
				obj = new JSONObject(json);
				// "str" is read as a number here, while the list screen compares it as the string
				// "1"; any value other than 1 leaves img unchanged.
				long isTrue = obj.getLong("str");
				if (isTrue == 1) {
					String imgurl = obj.getString("msg");
					// msg is used as a path relative to the server, so a value such as "/a.png" is
					// loaded from the host followed by that path.
					ImageLoader.getInstance().displayImage("http://www.carshop.example" + imgurl, img, Tool.MyDisplayImageOptions());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
			// On network failure the dialog closes and a toast appears; the text fields stay
			// filled from the entity.
			showToast("二维码加载失败");
		}
	};

	

}
