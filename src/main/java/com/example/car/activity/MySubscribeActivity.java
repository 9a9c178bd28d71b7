/*
 * Shows the signed-in member's reservations or collections in a paged list, chosen by the "state"
 * extra, and lets the user select rows and delete them on the server. onCreate and onLoadMore post
 * the member id and page number, and responseHandler appends each page to dataList and then builds
 * or refreshes postAdapter through SetAdapter. Checkbox clicks and the select-all button keep
 * idList and postList in step, and the delete button joins idList into one request before dropping
 * the chosen rows from dataList. The delete reply goes to responseHandler only for select-all
 * deletes, which it recognizes by comparing the request address with deleteurl.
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

import com.example.car.adapter.MyPostAdapter;
import com.example.car.entity.SubscribeBean;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.LoadingDialog;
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

public class MySubscribeActivity extends BaseActivty implements
		View.OnClickListener, XListView.IXListViewListener {

	private XListView mListview;
	MyPostAdapter Subadapter;
	private MyPostAdapter postAdapter;

	private TextView tvNoData;
	/** 选中ID集合 **/
	List<String> idList = new ArrayList<String>();
	/** 选中位置集合 **/
	ArrayList<ItemPosition> postList = new ArrayList<ItemPosition>();
	/** 是否选中状态标识 **/
	private Boolean isShow = false;
	/** 是否全选标识 **/
	private Boolean isAll = false;
	private TextView name;
	private TextView right;
	private RelativeLayout layoutDelete;
	private TextView tvAll;
	/** 删除的标识位置 **/
	private int post;

	/**
	 * Holds the "state" extra: "sub" selects reservations and adapter mode 1, and any other value
	 * selects collections and mode 2. The extra must be present, because it is compared with
	 * equals without a null check.
	 */
	private String state;
	
	//加载提示对话框
	LoadingDialog dialog;
	// 记录当前请求页
	private int requestNum = 1;
	// 我的预约接口
	private String subUrl;
	/**
	 * Member id read from SharePerUntils and sent as memid with every list request.
	 */
	private long userId;
	/**
	 * Root layout whose background is replaced by the no-network image when a request fails.
	 */
	private LinearLayout layout;
	//删除接口
	private String deleteurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypost);

		//获取传过来的值,判定显示预约还是收藏
		state = getIntent().getStringExtra("state");
		//初始化提示框
		dialog =new LoadingDialog(this);
		
		// Views must be bound before the title is set below and before any reply reaches
		// responseHandler, which touches them.
		initView();
		SharePerUntils un = new SharePerUntils();
		userId = un.getUsertId(this);

		subUrl = "http://www.autotrade.example/api/AppData/MyReservation";
		// First page request. onLoadMore reuses the same params with a higher pageindex.
		params.put("memid", userId);
		params.put("pageindex", requestNum);
		if(state.equals("sub")){
			name.setText("我的预约");
			cilent.post(subUrl, params, responseHandler);
		}else{
			name.setText("我的收藏");
			// 我的收藏接口
			String collurl = "http://www.autotrade.example/api/AppData/MyCollection";
			cilent.post(collurl, params, responseHandler);
		}
		//开启提示
		dialog.show("正在加载");
	}
	/**
	 * Every row loaded so far across pages, in the order the server sent them. Item clicks,
	 * select-all and deletes all index into it.
	 */
	private List<SubscribeBean.DataEntity> dataList = new ArrayList<SubscribeBean.DataEntity>();
	
	//处理列表请求和全选删除请求的返回
	AsyncHttpResponseHandler responseHandler = new   AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			dialog.dismiss();
			String json = new String(responseBody);
			Gson gson = new Gson();
			// One handler serves both list pages and select-all deletes. The request's address
			// decides how the reply is read.
			if (!getRequestURI().toString().equals(deleteurl)) {
				Type type = new TypeToken<SubscribeBean>() {
				}.getType();
				SubscribeBean Data = gson.fromJson(json, type);
				List<SubscribeBean.DataEntity> dataLists = Data.getData();
				if (dataLists!=null) {
					// A page of 10 or more rows keeps pull-to-load on. A shorter page is taken as
					// the last one, so a page of 7 rows turns loading off.
					if (dataLists.size()>=10) {
						mListview.setPullLoadEnable(true);
					}else {
						mListview.setPullLoadEnable(false);
					}
					// Rows are appended, not replaced, so page 2 follows page 1 in dataList.
					dataList.addAll(dataLists);
					SetAdapter();
				}else {
					// An empty first page also hides the edit button, since there is nothing to
					// delete. An empty later page only stops further loading.
					if (requestNum==1) {
						findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
					}
					mListview.setPullLoadEnable(false);
					tvNoData.setVisibility(View.VISIBLE);
				}
			}else {
				JSONObject obj;
				try {
					obj = new JSONObject(json);
					// A reply with "str" equal to 1 hides the list and all edit controls, because
					// a select-all delete leaves no rows to show.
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
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			// On failure the dialog closes, editing is hidden and the no-network background is
			// shown. dataList is left as it was.
			dialog.dismiss();
			right.setVisibility(View.INVISIBLE);
			layout.setBackgroundResource(R.drawable.car_nonet);
		}
			
	};
	
	/**
	 * Only page 1 builds postAdapter and hands it dataList. Later pages just call
	 * notifyDataSetChanged on that adapter, because their rows were appended to dataList before
	 * this call.
	 */
	private void SetAdapter() {
		if (requestNum > 1) {
			postAdapter.notifyDataSetChanged();
			return;
		}
		if (state.equals("sub")) {
			postAdapter = new MyPostAdapter(this, 1);
		}else {
			postAdapter = new MyPostAdapter(this, 2);
		}
		
		// Keeps idList and postList in step with the checkboxes. A check adds the row position and
		// the box's tag. An uncheck removes the first matching position and that tag.
		postAdapter.setMyClick(new MyPostAdapter.MyClick() {
			@Override
			public void setMyClick(int postion, View v, boolean isChecked) {

				// 获取当前点击事件的位置
				post = postion;

				if (!isChecked) {

					// 当选中状态取消后，将选中位置集合中对应的删除
					for (int i = 0; i < postList.size(); i++) {
						if (postList.get(i).getPosition() == postion) {
							postList.remove(i);
							break;
						}
					}

					((CheckBox) v).setChecked(false);

					// 当选中状态取消后，将传过url集合中对应的删除
					idList.remove((String) v.getTag());

				} else {

					((CheckBox) v).setChecked(true);

					// 将选中位置添加到集合中
					postList.add(new ItemPosition(postion));

					idList.add((String) v.getTag());

				}
				// Any single toggle clears the select-all mark, so the next select-all press
				// selects every row again.
				tvAll.setBackgroundResource(R.drawable.no_read);
				isAll = false;
			}
		});

		postAdapter.setDataList(dataList);
		mListview.setAdapter(postAdapter);
	}

	private void initView() {

		layout = (LinearLayout) findViewById(R.id.layout_mypost);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		name = (TextView) findViewById(R.id.tv_content);
		tvNoData = (TextView) findViewById(R.id.tv_no_data);
		tvNoData.setVisibility(View.GONE);
		right = (TextView) findViewById(R.id.tv_right);
		right.setBackgroundResource(R.drawable.activity_delete_adress);
		layoutDelete = (RelativeLayout) findViewById(R.id.layout_activitypost_delete);
		layoutDelete.setVisibility(View.GONE);
		tvAll = (TextView) findViewById(R.id.tv_activitypost_all);
		findViewById(R.id.layout_activitypost_all).setOnClickListener(this);
		findViewById(R.id.tv_activitypost_del).setOnClickListener(this);
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

					Intent in = new Intent();
					// Item positions are one ahead of dataList, so position 1 opens dataList[0].
					SubscribeBean.DataEntity entity = dataList.get(position-1);
					if (state.equals("sub")) {
						in.setClass(MySubscribeActivity.this, ToolActivtiy.class);
						in.putExtra("state",14);
						in.putExtra("id", entity.getId());
						startActivity(in);
						
					}else {
						// A collection of type "1" opens merchant details, or a fuel station's own
						// page, with a numeric id. Every
						// other type opens shop details with the id as text.
						if (entity.getType().equals("1")) {
							in.setClass(MySubscribeActivity.this, entity.getSup_type().equals("2") ? RefulDetailsActivity.class : MerchantDetailsActivity.class);
							in.putExtra("state", entity.getSup_type());
							// Long.parseLong throws NumberFormatException if the id is not
							// numeric.
							in.putExtra("id", Long.parseLong(entity.getId()));
							startActivity(in);
							
						}else {
							in.setClass(MySubscribeActivity.this, ShopDetailsActivity.class);
							in.putExtra("id", entity.getId());
							startActivity(in);
							
						}
					}
					
				}
			
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_activitypost_all:

			// Pressing select-all while everything is selected empties both selection lists.
			// Otherwise both lists are rebuilt to cover every row, so 3 rows give positions 0, 1,
			// 2 and their three ids.
			if (isAll) {

				isAll = false;
				idList.clear();
				postList.clear();

				tvAll.setBackgroundResource(R.drawable.no_read);

			} else {

				isAll = true;
				idList.clear();
				postList.clear();
				for (int i = 0; i < dataList.size(); i++) {
					postList.add(new ItemPosition(i));
				}
				// Reservations are selected by getId and collections by getCid, matching the delid
				// and cid parameters sent on delete.
				if (state.equals("sub")) {
					for (int i = 0; i < dataList.size(); i++) {
						idList.add(dataList.get(i).getId());
					}
				}else {
					for (int i = 0; i < dataList.size(); i++) {
						idList.add(dataList.get(i).getCid());
					}
				}
				

				tvAll.setBackgroundResource(R.drawable.read);
			}

			if (getIntent().getExtras() != null) {
				mListview.setAdapter(postAdapter);
				postAdapter.setAll(isAll);
			} else {
				mListview.setAdapter(Subadapter);
				Subadapter.setAll(isAll);
			}

			break;
		case R.id.tv_activitypost_del:

			// 把选中的id用逗号拼接

			String file = "";

			// Ids are joined with commas, so ["5","9"] becomes "5,9". No selection gives an empty
			// string and stops with a prompt.
			for (int i = 0; i < idList.size(); i++) {

				if (i == 0) {

					file += idList.get(i);

				} else {

					file = file + "," + idList.get(i);
				}
			}
			if (file.equals("")) {
				showToast("请选择删除的内容");
				return;
			}else {
				//删除接口
				if (state.equals("sub")) {
					params.put("delid", file);
					deleteurl = "http://www.autotrade.example/api/AppData/DelMyReservation";
				}else {
					params.put("cid", file);
					deleteurl = "http://www.autotrade.example/api/AppData/DelMyCollection";
				}
				
			}

			// Only select-all deletes use responseHandler, which recognizes the reply by deleteurl
			// and hides the list. Partial deletes get the handler from AsynHttpUntil.
			if (isAll) {
				cilent.post(deleteurl, params, responseHandler);
			}else {
				cilent.post(deleteurl, params, new AsynHttpUntil().respon(10, this));
			}

			// Rows are removed locally right after posting, without waiting for the reply. Each
			// remove shifts the later rows down by one, so the order SortComparator gives postList
			// decides which rows are dropped.
			Comparator comp = new SortComparator();
			Collections.sort(postList, comp);

			for (int i = 0; i < postList.size(); i++) {
				int p = postList.get(i).getPosition();
				dataList.remove(p);
			}

			// Both selection lists are emptied so the next selection starts from nothing.
			postList.clear();
			idList.clear();
			postAdapter.setDataList(dataList);

			postAdapter.notifyDataSetChanged();

			if (dataList.size() == 0) {

				right.setVisibility(View.INVISIBLE);
				layoutDelete.setVisibility(View.GONE);
			}

			break;

		case R.id.tv_left:
			finish();
			break;

		case R.id.layout_right:

			// The title-bar button toggles edit mode. Entering it shows the delete bar and a blue
			// "取消" label, and leaving it restores the delete icon. The adapter is told the new
			// mode either way.
			if (isShow) {

				right.setText("");
				right.setBackgroundResource(R.drawable.activity_delete_adress);
				isShow = false;
				layoutDelete.setVisibility(View.GONE);

				if (getIntent().getExtras() != null) {
					postAdapter.setShow(isShow);

				} else {

					Subadapter.setShow(isShow);
				}
			} else {

				isShow = true;
				right.setText("取消");
				right.setBackgroundColor(Color.parseColor("#1c4fcc"));

				layoutDelete.setVisibility(View.VISIBLE);
				if (getIntent().getExtras() != null) {

					postAdapter.setShow(isShow);
				} else {
					Subadapter.setShow(isShow);
				}
			}

			if (getIntent().getExtras() != null) {
				postAdapter.notifyDataSetChanged();
			} else {
				mListview.setAdapter(Subadapter);
			}

			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is turned off in initView, so this only stops the list's loading
		// indicators.
		getData();
	}

	@Override
	public void onLoadMore() {
		//加载更多
		requestNum++;
		// Each new page reads the member id again and posts the same params with the next
		// pageindex. SetAdapter then only notifies the adapter, because requestNum is above 1.
		SharePerUntils un = new SharePerUntils();
		userId = un.getUsertId(this);
		subUrl = "http://www.autotrade.example/api/AppData/MyReservation";
		params.put("memid", userId);
		params.put("pageindex", requestNum);
		
		if (state.equals("sub")) {
			cilent.post(subUrl, params, responseHandler);
			
		}else {
			String collurl = "http://www.autotrade.example/api/AppData/MyCollection";
			cilent.post(collurl, params, responseHandler);
			
		}
		
		dialog.show("正在加载");
		// The loading footer stops at once, before the reply arrives. The dialog stays up until
		// responseHandler dismisses it.
		getData();
		
	}

	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

}
