/*
 * Loads the signed-in member's shipping addresses and shows them as a list, or a no-data view when
 * the server reports none. onCreate and onActivityResult both post the member id to the same
 * endpoint through the inherited client and params. Both send the reply to one response handler
 * that parses it and swaps the visible view. The add button opens AddAdressActivity for a result,
 * and a result code of 2 triggers a reload.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.car.adapter.AdressAdapter;
import com.example.car.entity.AdressBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class AdressActivity extends BaseActivty implements View.OnClickListener {

	private ListView mListview;
	/**
	 * Kept as a field so onActivityResult can repeat the same request later.
	 */
	private String adressurl;
	private AdressAdapter adapter;
	private long userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adress);
		initView();
		userId = new SharePerUntils().getUsertId(this);
		adressurl = "http://www.carapp.example/api/AppData/MyShoppingAddress";
		params.put("memid", userId);
		cilent.post(adressurl, params, responseHandler);
		dialog.show("正在加载");
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_activityadress_add).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_content)).setText("收货地址");

		mListview = (ListView) findViewById(R.id.mylistview_adress);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any child screen returning 2 reloads the list,
		// whatever request code started it.
		switch (resultCode) {
		case 2:
			params.put("memid", userId);
			cilent.post(adressurl, params, responseHandler);
			dialog.show("正在加载");
			break;

		default:
			break;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			dialog.dismiss();
			String json = new String(responseBody);
			Log.i("", "--json" + json);
			Gson gson = new Gson();
			Type type = new TypeToken<AdressBean>() {
			}.getType();
			AdressBean bean = gson.fromJson(json, type);

			TextView tv = (TextView) findViewById(R.id.tv_nodata);
			ScrollView sc = (ScrollView) findViewById(R.id.sc);
			// A str of "0" means no addresses, so the list area is hidden and the no-data text
			// shown; any other value builds a fresh adapter from data.
			if (!bean.getStr().equals("0")) {
				List<AdressBean.DataEntity> list = bean.getData();
				tv.setVisibility(View.GONE);
				sc.setVisibility(View.VISIBLE);
				adapter = new AdressAdapter(AdressActivity.this, list);
				mListview.setAdapter(adapter);
				// Called only after the new adapter is attached, so it works on the current rows.
				Tool.setListViewHeightBasedOnChildren(mListview);

			} else {
				tv.setVisibility(View.VISIBLE);
				sc.setVisibility(View.GONE);

			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dialog.dismiss();
			showToast("数据请求失败");
		}

	};

	@Override
	public void onClick(View view) {
		// The intent is built on every click but used only by the add button, which starts it with
		// request code 0.
		Intent in = new Intent(this, AddAdressActivity.class);
		switch (view.getId()) {
		case R.id.bt_activityadress_add:
			startActivityForResult(in, 0);
			break;
		case R.id.tv_left:
			finish();
			break;
		}
	}

}
