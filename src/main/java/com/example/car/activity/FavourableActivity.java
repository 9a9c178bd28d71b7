/*
 * Lists coupon offers fetched from CouponList, for page 1 at the coordinates stored in FragHome.
 * Tapping an entry opens MerchantDetailsActivity with that entry's id and type. Pull-to-refresh
 * and load-more are turned off, and their callbacks only stop the list's indicators.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.car.adapter.FavourableAdapter;
import com.example.car.entity.FragHomeNearbyBean;
import com.example.car.fragment.FragHome;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class FavourableActivity extends BaseActivty implements View.OnClickListener,XListView.IXListViewListener {
	private XListView mListview;
	private List<FragHomeNearbyBean.NearbyEntity> listNearby;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_store);
		initView();

		// The request is sent once, in onCreate; nothing later asks for another page.
		params.put("pageindex", 1);
		params.put("lng", FragHome.lon);
		params.put("lat", FragHome.lat);
		String url = "http://api.shop-server.example/api/AppData/CouponList";
		cilent.post(url, params, responseHandler);
	}

	private void initView() {
		/* 隐藏右上角 */
		View ivSet = findViewById(R.id.tv_right);
		ivSet.setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		TextView tvName = (TextView) findViewById(R.id.tv_content);
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setVerticalScrollBarEnabled(false);
		// Both gestures are disabled, so onRefresh and onLoadMore load nothing if they are
		// reached.
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setXListViewListener(this);
		tvName.setText("摇优惠");
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position is shifted down by one before indexing listNearby, so
				// position 1 opens the first entry. The entry id must parse as a long.
				FragHomeNearbyBean.NearbyEntity entity = listNearby.get(arg2 - 1);
				Intent i = new Intent(FavourableActivity.this,
						MerchantDetailsActivity.class);
				i.putExtra("id", Long.parseLong(entity.getId()));
				i.putExtra("state", entity.getSup_type());
				startActivity(i);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		default:
			break;
		}
	}
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			Gson gson = new Gson();
			Type type = new TypeToken<FragHomeNearbyBean>() {
			}.getType();
			FragHomeNearbyBean bean = gson.fromJson(json, type);
			// Only str "1" replaces listNearby and builds a new adapter. Other replies and
			// failures leave the list untouched.
			if (bean.getStr().equals("1")) {
				listNearby = bean.getData();
				FavourableAdapter listAdapter = new FavourableAdapter(
						FavourableActivity.this, listNearby);
				mListview.setAdapter(listAdapter);
			}

		}

		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

		}
	};

	@Override
	public void onRefresh() {
		getData();
	}
	@Override
	public void onLoadMore() {
		getData();
	}
	/**
	 * 结束刷新和加载状态
	 * */
	private void getData() {
		// No data is requested here. Both listener callbacks arrive at these same two stop calls.
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

}
