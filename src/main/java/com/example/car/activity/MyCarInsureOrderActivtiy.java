/*
 * Lists one member's car-insurance orders in three tabs, each asking the same endpoint with a
 * different OrderState (1, 2 or 3) through the shared params and one responseHandler. The handler
 * either fills the XListView or shows a no-data or error message. The state field records the
 * active tab, and a row tap uses it to choose which screen opens and what extras it gets.
 * Pull-to-refresh and load-more are turned off, and a "sucess" event closes the screen.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.car.adapter.CarInsureOrderAdapter;
import com.example.car.entity.CarInsureOrderBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyCarInsureOrderActivtiy extends BaseActivty implements
		View.OnClickListener, XListView.IXListViewListener {
	private XListView mListview;
	private long MemberID;
	private String Carurl;
	private List<CarInsureOrderBean.DataEntity> listData;
	/**
	 * Values 0, 1 and 2 match OrderState 1, 2 and 3 in the request, and choose the target screen
	 * in the row click handler.
	 */
	private int state = 0;// 标记当前是未审核、未支付还是已完成
	private TextView noDataLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_mycarinsureorder);
		initView();
		MemberID = new SharePerUntils().getUsertId(MyCarInsureOrderActivtiy.this);
		Carurl = "http://www.carshop.example/api/AppData/AotuOrderListH";
		params.put("MemberID", MemberID);
		params.put("pageindex", 1);
		// Starts on OrderState 1, the same request the rb_noaudit tab sends.
		params.put("OrderState", 1);
		cilent.post(Carurl, params, responseHandler);
		dialog.show("正在加载");
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		noDataLayout = (TextView) findViewById(R.id.tv_no_data);
		((TextView) findViewById(R.id.tv_content)).setText("车险订单");
		mListview = (XListView) findViewById(R.id.mylistview);
		// With both pull gestures off, onRefresh and onLoadMore only stop their indicators.
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_activity_carinsure);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				switch (arg1) {
				case R.id.rb_noaudit:
					state = 0;
					// Only OrderState changes here; MemberID and pageindex stay in params from
					// onCreate.
					params.put("OrderState", 1);
					cilent.post(Carurl, params, responseHandler);
					dialog.show("正在加载");
					break;
				case R.id.rb_pay:
					state = 1;
					params.put("OrderState", 2);
					cilent.post(Carurl, params, responseHandler);
					dialog.show("正在加载");
					break;
				case R.id.rb_fnish:
					state = 2;
					params.put("OrderState", 3);
					cilent.post(Carurl, params, responseHandler);
					dialog.show("正在加载");
					break;
				}
			}
		});

		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				// 列表带有头部，需减一
				String orderId = listData.get(position -1).getId();

				// State 0 opens PublicGridActivity with userid and state 16; states 1 and 2 both
				// open NoPaymentInsureActivity and pass the tab's state through.
				switch (state) {
				case 0:
					i.setClass(MyCarInsureOrderActivtiy.this,
							PublicGridActivity.class);
					i.putExtra("id", orderId);
					i.putExtra("userid", MemberID);
					i.putExtra("state", 16);
					break;
				case 1:
					i.setClass(MyCarInsureOrderActivtiy.this,
							NoPaymentInsureActivity.class);
					i.putExtra("id", orderId);
					i.putExtra("state", 1);
					break;
				case 2:
					i.setClass(MyCarInsureOrderActivtiy.this,
							NoPaymentInsureActivity.class);
					i.putExtra("id", orderId);
					i.putExtra("state", 2);
					break;
				}

				startActivity(i);
			}
		});
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			// Resets visibility because an earlier failure or empty reply may have hidden the
			// list.
			noDataLayout.setVisibility(View.GONE);
			mListview.setVisibility(View.VISIBLE);
			dialog.dismiss();
			String json = new String(arg2);
			Gson gson = new Gson();
			Type type = new TypeToken<CarInsureOrderBean>() {
			}.getType();
			CarInsureOrderBean bean = gson.fromJson(json, type);
			listData = bean.getData();

			// Null data shows the no-data view. Success never resets its text, so after a failure
			// it still reads "查询出错了".
			if (listData != null) {
				CarInsureOrderAdapter adapter = new CarInsureOrderAdapter(
						MyCarInsureOrderActivtiy.this);
				adapter.setListData(listData);
				mListview.setAdapter(adapter);

			} else {
				noDataLayout.setVisibility(View.VISIBLE);
				mListview.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
			noDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.setText("查询出错了");
			mListview.setVisibility(View.GONE);
		}
	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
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
		getData();
	}

	/**
	 * Sends no request; it only ends the refresh and load-more indicators.
	 */
	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * On a "sucess" event the order list closes; the int payload is not read.
	 */
	@Subscriber(tag = "sucess")
	public void name(int i) {
		finish();

	}

}
