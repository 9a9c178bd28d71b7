/*
 * Shows the signed-in member's orders a page at a time, filtered by an order state from 0 to 4
 * that the radio group picks. Every load posts the shared params (memid, pageindex, ordersatte) to
 * one order endpoint with a single response handler. That handler appends the page to dataList and
 * binds a new adapter. Switching tabs or returning to the screen clears dataList and starts again
 * at page 1, while load-more raises requestNum and keeps the rows already shown.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.example.car.adapter.MyOrderOneAdapter;
import com.example.car.entity.MyorderEntity;
import com.example.car.entity.MyorderEntity.DataEntity;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.example.car.view.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyOrderActivtiy extends BaseActivty implements OnClickListener,
		IXListViewListener {
	private XListView mListview;
	private MyOrderOneAdapter adapter;
	/**
	 * Rows from every page received since the last reset; each successful response adds to it.
	 */
	List<MyorderEntity.DataEntity> dataList;
	/**
	 * Order filter sent as ordersatte and passed to the adapter; 0 until a radio button changes
	 * it.
	 */
	private int state = 0;
	private String Orderurl;
	private long userId;
	/**
	 * One-based page number, set back to 1 whenever the list is cleared or a later page comes back
	 * empty.
	 */
	private int requestNum =1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		initView();
		dataList = new ArrayList<MyorderEntity.DataEntity>();
		Orderurl = "http://www.carmall.example/api/AppData/MyOrder";
		userId = new SharePerUntils().getUsertId(MyOrderActivtiy.this);
		params.put("memid", userId);
		params.put("pageindex", requestNum);
		params.put("ordersatte", state);
		cilent.post(Orderurl, params, responseHandler);
		dialog.show("正在加载");
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// memid is not put again here; the request carries whatever memid params already holds.
		dataList.clear();
		requestNum =1;
		params.put("pageindex", requestNum);
		params.put("ordersatte", state);
		cilent.post(Orderurl, params, responseHandler);
		dialog.show("正在加载");
	}


	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_content)).setText("我的订单");
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullRefreshEnable(false);// 禁用下拉刷新
		// listview滚动条隐藏
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		RadioGroup rg = (RadioGroup) findViewById(R.id.myorder);
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any tab change restarts from an empty list at page 1 before the chosen state is
				// sent.
				dataList.clear();
				requestNum =1;
				params.put("pageindex", requestNum);
				switch (checkedId) {
				case R.id.rb_nopay:
					state = 0;
					params.put("ordersatte", state);
					cilent.post(Orderurl, params, responseHandler);
					dialog.show("正在加载");
					break;
				case R.id.rb_nopraise:
					state = 1;
					params.put("ordersatte", state);
					cilent.post(Orderurl, params, responseHandler);
					dialog.show("正在加载");

					break;
				case R.id.rb_receive:
					state = 2;
					params.put("ordersatte", state);
					cilent.post(Orderurl, params, responseHandler);
					dialog.show("正在加载");

					break;
				case R.id.rb_finish_order:
					state = 3;
					params.put("ordersatte", state);
					cilent.post(Orderurl, params, responseHandler);
					dialog.show("正在加载");

					break;
				case R.id.rb_finish_return:
					state = 4;
					params.put("ordersatte", state);
					cilent.post(Orderurl, params, responseHandler);
					dialog.show("正在加载");

					break;
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		}

	}

	@Override
	public void onRefresh() {
		getData();
	}

   @Override
	public void onLoadMore() {
	   // The page number rises before the request, so a pull after page 1 asks for page 2.
	   requestNum++;
		params.put("ordersatte", state);
		params.put("memid", userId);
		params.put("pageindex", requestNum);
		cilent.post(Orderurl, params, responseHandler);
		dialog.show("正在加载");
	   // Stops the footer's load-more indicator at once; the loading dialog covers the request
	   // instead.
	   getData(); 
	}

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
			Type type = new TypeToken<MyorderEntity>() {
			}.getType();
			MyorderEntity entity = gson.fromJson(json, type);
			// A str of 1 means rows came back; any other value is handled as an empty page.
			if (entity.getStr() == 1) {
				mListview.setVisibility(View.VISIBLE);
				List<DataEntity> list = entity.getData();
				dataList.addAll(list);
				// The test uses the running total, not this page: a first page of 10 rows turns
				// load-more on, and a second page of 3 leaves it on because 13 is still at least
				// 10.
				if(dataList.size()>=10){
				mListview.setPullLoadEnable(true);
				}
				else
				{
					mListview.setPullLoadEnable(false);
				}
				// A new adapter is bound on each success, so the whole list is redrawn with the
				// current state.
				adapter = new MyOrderOneAdapter(MyOrderActivtiy.this, dataList);
				adapter.setState(state);
				mListview.setAdapter(adapter);
			} else {
				if(requestNum==1)
				{
					showToast("暂无数据");
					mListview.setVisibility(View.INVISIBLE);
				}
				else
				{
					// An empty later page resets the page counter and turns load-more off, keeping
					// the rows already gathered.
					requestNum =1;
					showToast("没有更多数据了");
					mListview.setPullLoadEnable(false);
					adapter = new MyOrderOneAdapter(MyOrderActivtiy.this, dataList);
					adapter.setState(state);
					mListview.setAdapter(adapter);
				}
			
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
			showToast("数据请求失败");
		}
	};
}
