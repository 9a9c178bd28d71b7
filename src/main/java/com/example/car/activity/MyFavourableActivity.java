/*
 * Shows the signed-in member's coupons and lets the user filter them by status, open one coupon's
 * details, or go to a separate coupon screen. onCreate posts the first request with status 0, and
 * each radio button posts the same inherited params again with a new status. Every reply goes to
 * responseHandler, which parses it into MyFavourableBean and fills or refreshes the single
 * adapter. listCon holds the latest reply's coupons, and item clicks index into it.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.car.adapter.MyFavourableAdapter;
import com.example.car.entity.MyFavourableBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class MyFavourableActivity extends BaseActivty implements XListView.IXListViewListener,View.OnClickListener {

	/**
	 * initView switches off pull-to-refresh and load-more on this view, so the listener callbacks
	 * below only reset its indicators.
	 */
	private XListView mListview;
	/**
	 * Coupons from the latest successful reply; each reply replaces the whole list rather than
	 * appending to it.
	 */
	private List<MyFavourableBean.DataEntity> listCon;
	MyFavourableAdapter adapter;
	/**
	 * Kept in a field so the radio listener can post to the same endpoint again.
	 */
	private String urls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfavourable);
		
		initView();
		SharePerUntils per = new SharePerUntils();
		long userId = per.getUsertId(this);
		urls="http://www.carshop.example/api/AppData/MyCouponsList";
		// Only page 1 is requested; pageindex is not changed anywhere in this class.
		params.put("pageindex", 1);
		params.put("memid", userId);
		params.put("status", 0);
		cilent.post(urls, params, responseHandler);
		dialog.show("正在加载");
	}

	private void initView() {

		((TextView) findViewById(R.id.tv_right)).setText("摇优惠");
		findViewById(R.id.tv_right).setOnClickListener(this);
		findViewById(R.id.tv_left).setOnClickListener(this);
		TextView name = (TextView) findViewById(R.id.tv_content);
		name.setText("我的优惠劵");
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_myfavourable);
		// Each choice overwrites "status" and posts again; the reply replaces the list contents,
		// so switching from status 0 to 2 shows only the coupons returned for status 2.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_myfavourable1:
					params.put("status", 0);
					cilent.post(urls, params, responseHandler);
					break;
				case R.id.rb_myfavourable2:
					params.put("status", 1);
					cilent.post(urls, params, responseHandler);
					break;
				case R.id.rb_myfavourable3:
					params.put("status", 2);
					cilent.post(urls, params, responseHandler);
					break;

				default:
					break;
				}
				
			}
		});
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent in = new Intent(MyFavourableActivity.this, MyFavourableDetailsActivity.class);
				Bundle bundle = new Bundle();  
		        // The clicked position is one ahead of listCon, so position 1 opens
		        // listCon.get(0); the entity is passed as a Serializable under "entity", the key
		        // MyFavourableDetailsActivity reads back.
		        bundle.putSerializable("entity", listCon.get(arg2-1));  
		        in.putExtras(bundle);
				startActivity(in);;
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_right:
			startActivity(new Intent(this, FavourableActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}
	/**
	 * Only stops the list's load-more and refresh indicators; no request is made.
	 */
	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			String json = new String(arg2);
			Gson gson = new Gson();
			Type type = new TypeToken<MyFavourableBean>() {
			}.getType();
			MyFavourableBean bean = gson.fromJson(json, type);
			// A str of "1" means data is present; any other value hides the list and shows a
			// toast, leaving the adapter's old contents in place.
			if (bean.getStr().equals("1")) {
				mListview.setVisibility(View.VISIBLE);
				listCon = bean.getData();
				// The adapter is built on the first success; later replies, such as after a status
				// change, reuse it and only swap the list and notify.
				if (adapter == null) {
					adapter = new MyFavourableAdapter(MyFavourableActivity.this);
					adapter.setListCon(listCon);
					mListview.setAdapter(adapter);
				} else {
					adapter.setListCon(listCon);
					adapter.notifyDataSetChanged();
				}

			} else {
				mListview.setVisibility(View.INVISIBLE);
				showToast("暂无数据");
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// On failure only the dialog is closed; the list keeps whatever it showed before.
			dialog.dismiss();
		}
	};
}
