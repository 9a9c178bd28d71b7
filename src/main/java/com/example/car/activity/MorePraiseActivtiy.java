/*
 * Loads product reviews page by page for the product id passed in the intent and shows them in a
 * list. Each page is posted with "id" and "pageindex". One shared handler parses the JSON, appends
 * the page to dataList and re-attaches a new adapter over the whole list. Load-more raises the
 * page index before posting, and refresh is turned off.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.car.adapter.MorePraiseAdapter;
import com.example.car.entity.MorePraiseBean;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/*
 * 评论界面
 *
 */
public class MorePraiseActivtiy extends BaseActivty implements XListView.IXListViewListener{
	private String Moreurl;//地址
	private String id;
	private XListView mListview;
	/**
	 * Page index sent as "pageindex". It starts at 1 and goes up by one on each load-more.
	 */
	private int requestNum = 1;
	/**
	 * Holds every page received so far, and each new adapter is built over this whole list.
	 */
	List<MorePraiseBean.DataEntity>dataList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_store);
		initView();
		id = getIntent().getStringExtra("id");
		// params and cilent come from the base activity and are filled here before the first
		// request.
		params.put("id", id);
		params.put("pageindex", requestNum);
		Moreurl = "http://www.carshop.example/api/AppData/ProductEvaluate";
		cilent.post(Moreurl, params, responseHandler);
		
	}

	/**
	 * The first load and every load-more use this one handler, so a reply always adds to dataList.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			Gson gson = new Gson();
			Type type = new TypeToken<MorePraiseBean>() {
			}.getType();
			MorePraiseBean shopBean = gson.fromJson(json, type);
			dialog.dismiss();
			// More pages are allowed only when str is "1" and at least 10 items came back. For
			// example, 10 items enables load-more, and 7 items or any other str disables it.
			mListview.setPullLoadEnable(shopBean.getStr().equals("1") && shopBean.getData().size() >= 10);
			if (shopBean.getStr().equals("1")) {
				List<MorePraiseBean.DataEntity> list = shopBean.getData();
				// New items go after earlier pages, and a fresh adapter over the full list
				// replaces the old one.
				dataList.addAll(list);
				MorePraiseAdapter adapter = new MorePraiseAdapter(
						mContext,dataList);
				mListview.setAdapter(adapter);
			}else {
				showToast("暂无数据");
			}
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			

		}
	};
	private void initView() {
		TextView rightName = (TextView) findViewById(R.id.tv_right);
		rightName.setVisibility(View.INVISIBLE);
		TextView title = (TextView) findViewById(R.id.tv_content);
		title.setText("商品评价");
		mListview = (XListView) findViewById(R.id.mylistview);
		// Load-more stays off until the first reply shows a full page, and refresh never turns on.
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onRefresh() {
		getData();
	}

	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// The page number goes up before the request, so the second load asks for pageindex 2.
		requestNum++;
		params.put("id", id);
		params.put("pageindex", requestNum);
		Moreurl = "http://www.carshop.example/api/AppData/ProductEvaluate";
		cilent.post(Moreurl, params, responseHandler);
		dialog.show("正在加载");
		getData();
	}

}
