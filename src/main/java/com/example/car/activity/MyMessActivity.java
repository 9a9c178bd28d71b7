/*
 * Lists messages page by page for either the sup id or the user id, chosen by the "state" extra,
 * and lets the user select and delete them. onCreate and onLoadMore post to the list endpoint with
 * requestNum as the page. responseHandler appends each page to dataList and builds the adapter on
 * page 1. Delete mode is toggled from the header, and the checkbox callbacks and the select-all
 * button keep idList and postList in step. The delete button sends the joined ids and then removes
 * the selected rows from dataList without waiting for the reply.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.car.adapter.MyMessAdapter;
import com.example.car.adapter.MyPostAdapter;
import com.example.car.entity.StoreInformBean;
import com.example.car.serve.MyReceiver;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MyMessActivity extends BaseActivty implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * True while the list is in delete mode; the header button toggles it and passes it to the
	 * adapter through setShow.
	 */
	private Boolean isShow = false;
	private TextView right;
	private MyMessAdapter adapter;
	private RelativeLayout layoutDelete;
	private XListView mListview;
	/**
	 * id comes from getSupId and userId from getUsertId; isSup decides which one each request
	 * sends.
	 */
	private long id,userId;
	private String deleteurl,Messurl;
	private String state,isSup;
	private TextView name;
	private LinearLayout layout;
	private TextView tvAll,tvNoData;
	/**
	 * Select-all flag; the select-all button sets it, and any single checkbox change clears it.
	 */
	private Boolean isAll=false;
	/**
	 * idList and postList are kept in step: for each checked row, idList holds its server id and
	 * postList holds its index in dataList.
	 */
	List<String> idList = new ArrayList<String>();
	/**
	 * Collects every loaded page; delete removes rows from it locally.
	 */
	private List<StoreInformBean.DataEntity> dataList = new ArrayList<StoreInformBean.DataEntity>();
	ArrayList<ItemPosition> postList = new ArrayList<ItemPosition>();
	/**
	 * Current page number; it starts at 1 and onLoadMore increments it, and SetAdapter uses it to
	 * choose between building and refreshing the adapter.
	 */
	private int requestNum = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypost);
		// Posts 2 with the tag "red" on the default EventBus, then clears notifications through
		// MyReceiver.
		EventBus.getDefault().post(2 , "red");
		MyReceiver.clearAllNotifications(mContext);
		SharePerUntils per = new SharePerUntils();
		id = per.getSupId(this);
		userId=per.getUsertId(mContext);
		initView();
		Messurl="http://www.carshop.example/api/AppData/SupNotic";
		// Precondition: the launching intent carries a "state" string; onCreate, onLoadMore and
		// delete all call isSup.equals, which throws on null.
		isSup=getIntent().getStringExtra("state");
		if (isSup.equals("sup")) {
			params.put("supid", id);
		}else{
			params.put("supid", userId);
		}
		params.put("pageindex", requestNum);
		cilent.post(Messurl, params, responseHandler);
		dialog.show("正在加载");
		
	}

	
	private void initView() {

		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		right = (TextView) findViewById(R.id.tv_right);
		name = (TextView) findViewById(R.id.tv_content);
		tvNoData=(TextView) findViewById(R.id.tv_no_data);
		tvNoData.setVisibility(View.GONE);
		right.setBackgroundResource(R.drawable.activity_delete_adress);
		layoutDelete = (RelativeLayout) findViewById(R.id.layout_activitypost_delete);
		layoutDelete.setVisibility(View.GONE);
		tvAll = (TextView) findViewById(R.id.tv_activitypost_all);
		findViewById(R.id.layout_activitypost_all).setOnClickListener(this);
		findViewById(R.id.tv_activitypost_del).setOnClickListener(this);
		layout = (LinearLayout) findViewById(R.id.layout_mypost);
		state = getIntent().getStringExtra("name");
		name.setText("我的消息");
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(MyMessActivity.this, ToolActivtiy.class);
				in.putExtra("id", dataList.get(position-1).getId());
	    		in.putExtra("state",4);
				startActivity(in);
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_activitypost_all:
			if (isAll) {
				isAll=false;
				idList.clear();
				postList.clear();
				tvAll.setBackgroundResource(R.drawable.no_read);
			}else{
				isAll=true;
				idList.clear();
				postList.clear();
				// Select-all rebuilds both lists with every loaded row; for three rows, idList
				// gets all three ids and postList gets positions 0, 1 and 2.
				for (int i = 0; i < dataList.size(); i++) {
	    			idList.add(dataList.get(i).getId());
	    			postList.add(new ItemPosition(i));
				}
				tvAll.setBackgroundResource(R.drawable.read);
				// setAdapter is called again on the same adapter before setAll, so the list
				// rebuilds its rows with every box checked.
				mListview.setAdapter(adapter);
				adapter.setAll(isAll);
			}
			break;
		case R.id.tv_activitypost_del:
			// Joins the selected ids with commas; for example, "12", "15" and "20" become
			// "12,15,20".
			String file = "";
			for (int i = 0; i < idList.size(); i++) {
				if (i == 0) {
					file = file + idList.get(i);
				} else {
					file = file + "," + idList.get(i);
				}
			}
			// With nothing selected, no request is sent.
			if (file.equals("")) {
				showToast("请选择删除的内容");
				break;
			}
			
			params.put("delid", file);
			deleteurl = "http://www.carshop.example/api/AppData/DelSupNotic";
			if (isSup.equals("sup")) {
				params.put("memid", id);
			}else{
				params.put("memid", userId);
			}
			// A select-all delete goes through responseHandler, whose delete branch hides the
			// whole list on success; a partial delete uses the handler from
			// AsynHttpUntil.respon(10, this).
			if (isAll) {
				cilent.post(deleteurl, params, responseHandler);
			}else{
				cilent.post(deleteurl, params, new AsynHttpUntil().respon(10, this));
			}
			
			// Sorting postList with SortComparator fixes the removal order; this matters because
			// each ArrayList.remove shifts later rows down one index.
			Comparator comp = new SortComparator();
			Collections.sort(postList, comp);
			for (int i = 0; i < postList.size(); i++) {
				int p = postList.get(i).getPosition();
				dataList.remove(p);

			}
			// Both selection lists are cleared so the next selection starts empty; if no rows
			// remain, the edit controls are hidden.
			postList.clear();
			idList.clear();
			adapter.setDataList(dataList);
			adapter.notifyDataSetChanged();
			if (dataList.size() == 0) {
				right.setVisibility(View.INVISIBLE);
				layoutDelete.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_left:
			finish();
			break;
		case R.id.layout_right:
			// Toggles delete mode: the header button switches between the delete icon and a blue
			// "cancel" text button, and the bottom delete bar is shown or hidden to match.
			if (isShow) {
				right.setText("");
				right.setBackgroundResource(R.drawable.activity_delete_adress);
				isShow = false;
				layoutDelete.setVisibility(View.GONE);
				if (getIntent().getExtras()==null) {
					adapter.setShow(isShow);
				}else{
					adapter.setShow(isShow);
				}
			} else {
				isShow = true;
				right.setText("取消");
				right.setBackgroundColor(Color.parseColor("#1c4fcc"));
				layoutDelete.setVisibility(View.VISIBLE);
				if (getIntent().getExtras()==null) {
					adapter.setShow(isShow);
				}else{
					adapter.setShow(isShow);
				}
			}
			if (getIntent().getExtras()==null) {
				adapter.notifyDataSetChanged();
			}else{
				adapter.notifyDataSetChanged();
			}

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
		// Requests the next page with the same id rule as onCreate; after the first page,
		// requestNum becomes 2, and responseHandler appends the reply.
		requestNum++;
		if (isSup.equals("sup")) {
			params.put("supid", id);
		}else{
			params.put("supid", userId);
		}
		params.put("pageindex", requestNum);
		cilent.post(Messurl, params, responseHandler);
		dialog.show("正在加载");
		// getData only stops the list's indicators; the new rows arrive later in responseHandler.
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
			// One handler serves both the list and the select-all delete; a reply counts as a page
			// of messages only when its request URI equals Messurl, and otherwise as a delete
			// result.
			if (getRequestURI().toString().equals(Messurl)) {
				Type type = new TypeToken<StoreInformBean>() {
			}.getType();
			StoreInformBean bean = gson.fromJson(json, type);
			if (bean.getStr().equals("1")) {
				List<StoreInformBean.DataEntity> dateLists = bean.getData();
				// Pages are appended, so dataList grows with each load-more.
				dataList.addAll(dateLists);
				
				if (dataList != null) {
					// The check uses the running total: a first page of 10 rows enables load-more
					// and a first page of 7 disables it; once on, load-more stays on until a reply
					// without data turns it off.
					if (dataList.size()>=10) {
						mListview.setPullLoadEnable(true);
					} else {
						mListview.setPullLoadEnable(false);
					}
					SetAdapter();
				} else {
					tvNoData.setVisibility(View.VISIBLE);
					findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
				}

			} else {
				// A str other than "1" hides the header button; on a later page (requestNum above
				// 1) the button is shown again because rows are already listed, and load-more is
				// turned off.
				showToast("暂无数据");
				findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
				if (requestNum != 1) {
					findViewById(R.id.layout_right).setVisibility(View.VISIBLE);
					mListview.setPullLoadEnable(false);
				}
			}
			}else{
				try {
					JSONObject obj = new JSONObject(json);
					// A "str" of 1 means the delete succeeded; the list and the edit controls are
					// then hidden, which fits the select-all case this branch serves.
					if (obj.getInt("str")==1) {
						showToast("删除成功");
						mListview.setVisibility(View.GONE);
						right.setVisibility(View.INVISIBLE);
						layoutDelete.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// After the first page the adapter already exists and holds dataList, so notifying it is
		// enough; the first page builds the adapter and wires the checkbox callback.
		private void SetAdapter() {
			if (requestNum > 1) {
				adapter.notifyDataSetChanged();
				return;
			}
			adapter = new MyMessAdapter(MyMessActivity.this);
			adapter.setDataList(dataList);
			mListview.setAdapter(adapter);
			adapter.setMyClick(new MyPostAdapter.MyClick() {

				@Override
				public void setMyClick(int postion, View v, boolean isChecked) {
					// Unchecking removes the row from postList and the id in the checkbox tag from
					// idList, and checking adds both; either way select-all is cleared, because
					// the selection no longer covers every row.
					if (!isChecked) {
						for (int i = 0; i < postList.size(); i++) {
							if (postList.get(i).getPosition() == postion) {
								postList.remove(i);
							}
						}
						((CheckBox)v).setChecked(false);
						idList.remove((String) v.getTag());
					} else {
						((CheckBox)v).setChecked(true);
						postList.add(new ItemPosition(postion));
						idList.add((String) v.getTag());
					}
					tvAll.setBackgroundResource(R.drawable.no_read);
					isAll=false;
				}
			});
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			 // Any request failure hides the edit button and sets the car_nonet drawable as the
			 // main layout's background.
			 dialog.dismiss();
			 right.setVisibility(View.INVISIBLE);
			 findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
			 layout.setBackgroundResource(R.drawable.car_nonet);
		}
	};

	
}
