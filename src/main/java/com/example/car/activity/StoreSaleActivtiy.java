/*
 * Lists either a store's messages or its sales history in one XListView, chosen by the "name"
 * intent extra: "mess" selects the notice endpoint, any other value the history endpoint, each
 * asked for page 1. The single response handler reads the status through StoreRecordBean, then
 * binds a StoreSubAdapter or a StoreRecordAdapter. On failure the container is replaced by a
 * no-network background. Pull refresh and load-more are disabled, and their callbacks only stop
 * the list's indicators.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.adapter.StoreRecordAdapter;
import com.example.car.adapter.StoreSubAdapter;
import com.example.car.entity.StoreInformBean;
import com.example.car.entity.StoreRecordBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 门店销售记录
 * 
 * 
 */
public class StoreSaleActivtiy extends BaseActivty implements View.OnClickListener,
		XListView.IXListViewListener {
	private XListView mListview;
	private LinearLayout layout;
	private String state;
	private long id;
	private long userId;
	/**
	 * Filled only in message mode by responseHandler; item clicks read it, so it stays null until
	 * that reply arrives.
	 */
	private List<StoreInformBean.DataEntity> InformList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_store);
		id = new SharePerUntils().getSupId(this);
		userId = new SharePerUntils().getUsertId(mContext);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		TextView name = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		// Any value other than "mess", such as the "record" sent by the store home screen, gives
		// the history view.
		state = getIntent().getStringExtra("name");
		mListview = (XListView) findViewById(R.id.mylistview);
		layout = (LinearLayout) findViewById(R.id.layout_store);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(state.equals("mess")){
					Intent in=new Intent(StoreSaleActivtiy.this,ToolActivtiy.class);
					// The list position is shifted down by one before indexing, so position 1
					// opens the first message; the id goes out together with a state of 4.
					in.putExtra("id", InformList.get(position-1).getId());
					in.putExtra("state", 4);
					startActivity(in);
					
				}
			}
		});
		if (state.equals("mess")) {
			name.setText("我的消息");
			String url = "http://www.carshop.example/api/AppData/SupNotic";
			// With a "state" extra of "sup" the supplier id is sent as supid; otherwise the user
			// id is sent under the same key.
			if(getIntent().getStringExtra("state").equals("sup")){
				params.put("supid", id);
			}else{
				params.put("supid", userId);
			}
			params.put("pageindex", 1);
			cilent.post(url, params, responseHandler);
			dialog.show("正在加载");
		} else {
			name.setText("历史记录");
			String url = "http://www.carshop.example/api/AppData/HistoryRecord";
			params.put("supid", id);
			params.put("pageindex", 1);
			cilent.post(url, params, responseHandler);
			dialog.show("正在加载");
		}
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
			dialog.dismiss();
			String json = new String(arg2);
			Gson gson = new Gson();
			Type type = new TypeToken<StoreRecordBean>() {
			}.getType();
			// The body is first read as StoreRecordBean only to check str; in message mode it is
			// parsed again as StoreInformBean so the list holds message entries.
			StoreRecordBean bean = gson.fromJson(json, type);
			if (bean.getStr().equals("1") && state.equals("mess")) {
				InformList = gson.fromJson(json, StoreInformBean.class).getData();
				mListview.setAdapter(new StoreSubAdapter(StoreSaleActivtiy.this, 0, InformList));
			} else if (bean.getStr().equals("1")) {
				List<StoreRecordBean.DataEntity> record = bean.getData();
				StoreRecordAdapter adapter = new StoreRecordAdapter(
						StoreSaleActivtiy.this);
				adapter.setList(record);
				mListview.setAdapter(adapter);
			}

		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			dialog.dismiss();
			// Clearing the container's children and setting its background replaces the list with
			// the no-network image.
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);
		}
	};

	@Override
	public void onRefresh() {
		getData();
	}

	private void getData() {
		// Pulling is disabled in initView, so these calls only end any refresh or load-more state;
		// no data is requested.
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		getData();
	}
}
