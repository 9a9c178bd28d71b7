/*
 * Shows a paged list of promotion items from the sales list endpoint, requesting page 1 in
 * onCreate. Each successful reply is appended to listCon, and a new adapter is set over the whole
 * accumulated list. Pull-to-refresh is off; load-more increments requestNum and posts the next
 * page through the same handler. Tapping an item opens the shop details screen with the bean and
 * the state "sale".
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.car.adapter.FragStoreAdapter;
import com.example.car.entity.FragStoreBean;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 促销专区
 */
public class SalesActivity extends BaseActivty implements XListView.IXListViewListener {
	private XListView mListview;
	List<FragStoreBean.DataEntity> listCon = new ArrayList<FragStoreBean.DataEntity>();
	private String saleurl;
	/**
	 * Page index sent as pageindex; it only ever grows.
	 */
	private int requestNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_store);
		initView();
		saleurl = "http://www.autoapp.example/api/AppData/SalesList";
		params.put("pageindex", requestNum);
		cilent.post(saleurl, params, responseHandler);
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		TextView name = (TextView) findViewById(R.id.tv_content);
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		name.setText("促销专区");

		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// The adapter position is shifted by one relative to listCon, so position 1 maps
				// to index 0.
				FragStoreBean.DataEntity bean = listCon.get(arg2 - 1);

				Intent i = new Intent(SalesActivity.this, ShopDetailsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				i.putExtras(b);
				i.putExtra("state", "sale");
				startActivity(i);

			}
		});

		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {
		requestNum++;
		saleurl = "http://www.autoapp.example/api/AppData/SalesList";
		params.put("pageindex", requestNum);
		cilent.post(saleurl, params, responseHandler);
		// getData only stops the load-more and refresh indicators; the new rows arrive later in
		// responseHandler.
		dialog.show("正在加载");
		getData();
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			String json = new String(arg2);
			Gson gson = new Gson();
			Type type = new TypeToken<FragStoreBean>() {
			}.getType();
			FragStoreBean bean = gson.<FragStoreBean> fromJson(json, type);
			List<FragStoreBean.DataEntity> list = bean.getData();
			// Rows are appended before the status check, so they accumulate across pages.
			listCon.addAll(list);
			if (bean.getStr().equals("1")) {
				// For example, after a first page of 8 rows load-more stays off; once 10 rows have
				// accumulated it is enabled.
				if (listCon.size() >= 10) {
					mListview.setPullLoadEnable(true);
				} else {
					mListview.setPullLoadEnable(false);
				}
				FragStoreAdapter adapter = new FragStoreAdapter(SalesActivity.this, listCon, 1);
				mListview.setAdapter(adapter);
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			dialog.dismiss();
		}
	};

	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();

	}
}
