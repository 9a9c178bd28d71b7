/*
 * Loads and shows a store's details: onCreate sets up the title bar and view references, then
 * posts the saved supplier id to the store-info endpoint, and the response handler fills the name,
 * address, phone, description and three images. The back text on the title bar finishes the
 * screen.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.StoreMessBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 门店信息界面
 * 
 * 
 */
public class StoreMessActivty extends BaseActivty implements View.OnClickListener {
	private TextView tvName, tvPhone, tvAdress, tvDes;
	private ImageView img1, img2, img3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storemess);
		initView();
		// initView has to run before this request because the handler writes into the fields it
		// assigns.
		long supId = new SharePerUntils().getSupId(this);
		String url = "http://www.carshop.example/api/AppData/SupInfo";
		params.put("supid", supId);
		cilent.post(url, params, responseHandler);
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		TextView name = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		name.setText("门店信息");
		tvName = (TextView) findViewById(R.id.tv_storemess_name);
		tvPhone = (TextView) findViewById(R.id.tv_storemess_phone);
		tvAdress = (TextView) findViewById(R.id.tv_storemess_adress);
		tvDes = (TextView) findViewById(R.id.tv_storemess_des);
		img1 = (ImageView) findViewById(R.id.img_appraise_img1);
		img2 = (ImageView) findViewById(R.id.img_appraise_img2);
		img3 = (ImageView) findViewById(R.id.img_appraise_img3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;

		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json = new String(arg2);
			Gson gson = new Gson();
			Type type = new TypeToken<StoreMessBean>() {
			}.getType();
			// Gson maps the whole body onto StoreMessBean; only a "str" of "1" updates the screen,
			// and the first entry of data is the one shown, so that list needs at least one entry.
			StoreMessBean bean = gson.fromJson(json, type);
			if (bean.getStr().equals("1")) {
				StoreMessBean.DataEntity entity = bean.getData().get(0);
				tvName.setText(entity.getSup_name());
				tvAdress.setText(entity.getAddress());
				tvPhone.setText(entity.getShopphone());
				tvDes.setText(entity.getDescption());
				String imgUrl1 = entity.getImgurl1();
				String imgUrl2 = entity.getImgurl2();
				String imgUrl3 = entity.getImgurl3();
				ImageLoader imgloader=ImageLoader.getInstance();
				// Each stored path is appended to the host to form the image address, and the
				// three paths fill img1, img2 and img3 in that order.
				imgloader.displayImage("http://www.carshop.example" + imgUrl1,
						img1, Tool.MyDisplayImageOptions());
				imgloader.displayImage("http://www.carshop.example" + imgUrl2,
						img2, Tool.MyDisplayImageOptions());
				imgloader.displayImage("http://www.carshop.example" + imgUrl3,
						img3, Tool.MyDisplayImageOptions());
			}

		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			// On failure only a toast appears and the fields keep whatever the layout gave them.
			showToast("数据请求失败");
		}
	};
}
