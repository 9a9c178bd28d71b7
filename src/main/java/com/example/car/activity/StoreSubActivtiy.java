/*
 * Shows one of two store lists chosen by the "name" extra: store reviews from SupMouth, or
 * bookings from Bespeak with a radio-group header that filters them by status. Both requests go
 * through the shared params and client and land in responseHandler, which parses the reply
 * according to the same extra and sets a new adapter on the XListView. Pull-to-refresh and
 * load-more are disabled, and their callbacks only stop the list's indicators. On a failed request
 * the page is replaced by a no-network background.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.example.car.adapter.NullAdapter;
import com.example.car.adapter.StorePraiseAdapter;
import com.example.car.adapter.StoreSubAdapter;
import com.example.car.entity.StoreAppraiseBean;
import com.example.car.entity.StoreInformBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.example.car.view.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class StoreSubActivtiy extends BaseActivty implements OnClickListener,IXListViewListener{

	private XListView mListview;
	/**
	 * Holds the "name" extra, either "praise" or "sub"; responseHandler branches on it too. Any
	 * other value sends no request.
	 */
	private String state;
	private String subUrl;
	private View head;
	private LinearLayout layout;
	/**
	 * Booking status last requested (0, 1 or 2), passed to the adapter so rows render for that
	 * filter.
	 */
	private int subState =0;
	private long supId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_store);
		initView();
		
		
	}

	private void initView() {
		
		
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		TextView name = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		state = getIntent().getStringExtra("name");
		mListview = (XListView) findViewById(R.id.mylistview);
		layout = (LinearLayout) findViewById(R.id.layout_store);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		// Store id of the logged-in store, sent as supid in every request.
		supId = new SharePerUntils().getSupId(this);
		
		
		// Only the first page is requested; pageindex is always 1.
		if(state.equals("praise")){
			name.setText("评价查看");
			String praiseUrl="http://www.carstore.example/api/AppData/SupMouth";
			params.put("supid", supId);
			params.put("pageindex", 1);
			cilent.post(praiseUrl, params, responseHandler);
			dialog.setMessage("正在加载");
		}else if(state.equals("sub")){
			// The radio-group header is only added for bookings, so the review list has no filter
			// bar.
			head = LayoutInflater.from(this).inflate(R.layout.store_radiogroup, null);
			name.setText("预约管理");
			subUrl = "http://www.carstore.example/api/AppData/Bespeak";
			params.put("supid", supId);
			params.put("pageindex", 1);
			params.put("status", 0);
			cilent.post(subUrl, params, responseHandler);
			dialog.setMessage("正在加载");
			
			// Header is added before any adapter is set, as a ListView expects.
			mListview.addHeaderView(head);

			RadioGroup rg = (RadioGroup) head.findViewById(R.id.rg_store);

			rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// The shared params object is refilled before each request so supid and
					// pageindex stay set alongside the new status.
					params.put("supid", supId);
					params.put("pageindex", 1);
					
					// Each tab posts the same URL with its own status and remembers it in subState
					// for the adapter.
					switch (checkedId) {
					case R.id.rb_none_consume:
						params.put("status", 0);
						subState = 0;
						cilent.post(subUrl, params, responseHandler);
						dialog.setMessage("正在加载");
						break;
					case R.id.rb_already_consume:
						subState = 1;
						params.put("status", 1);
						cilent.post(subUrl, params, responseHandler);
						dialog.setMessage("正在加载");
						break;
					case R.id.rb_already_cancel:
						subState = 2;
						params.put("status", 2);
						cilent.post(subUrl, params, responseHandler);
						dialog.setMessage("正在加载");
						break;
					default:
						break;
					}

				}
			});
			
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onRefresh() {
		getData();
		
		
	}

	/**
	 * Neither refresh nor load-more fetches anything; this only stops the list's spinners.
	 */
	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
		
	}

	@Override
	public void onLoadMore() {
		getData();
		
	}
	
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler(){

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			dialog.dismiss();
			String json = new String(responseBody);
			Log.i("", "--json"+json);
			
			
			Gson gson = new Gson();
			// The reply format follows the list type chosen in initView.
			if(state.equals("praise")){
				Type type = new TypeToken<StoreAppraiseBean>(){}.getType();
				
				StoreAppraiseBean bean = gson.fromJson(json, type);
				if(bean.getStr().equals("1")){
					List<StoreAppraiseBean.DataEntity> list = bean.getData();
					StorePraiseAdapter adapter = new StorePraiseAdapter(StoreSubActivtiy.this, list);
					mListview.setAdapter(adapter);
				}
				else{
					showToast("暂无数据");
				}
				
			}
			else{
				Type type = new TypeToken<StoreInformBean>(){}.getType();
				
				StoreInformBean bean = gson.fromJson(json, type);
				if(bean.getStr().equals("1")){
					List<StoreInformBean.DataEntity> InformList = bean.getData();
					// A fresh adapter is built per reply, so switching tabs replaces the whole
					// list rather than appending.
					StoreSubAdapter adapter = new StoreSubAdapter(StoreSubActivtiy.this, 1, InformList);
					adapter.setList(InformList);
					adapter.setSubState(subState);
					mListview.setAdapter(adapter);
				}
				else{
					// An empty adapter clears rows left from the previous tab when the new status
					// has no data.
					NullAdapter adapte = new NullAdapter();
					mListview.setAdapter(adapte);
					showToast("暂无数据");
				}
				
			}
			
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dialog.dismiss();
			// All list content is removed and replaced by a no-network image, so the screen stays
			// in that state until it is reopened.
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);
		}
		
	};
}
