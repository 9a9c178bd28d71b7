/*
 * Lists the member's own posts page by page and lets the user tick posts and delete them. The
 * right title button toggles an edit mode that shows the delete bar and the adapter's checkboxes.
 * Ticks are tracked twice, as row indices in postLists and as post ids in idList, and the two
 * lists are cleared together. One response handler serves both loading and deleting, and the state
 * field tells it which reply it is reading: 0 for a page of posts, 1 for a delete result.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.adapter.MyPostAdapter;
import com.example.car.adapter.MyPostAdapter.MyClick;
import com.example.car.entity.PostBean;
import com.example.car.entity.PostBean.DataEntity;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.example.car.view.XListView.IXListViewListener;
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

public class MyPostActivity extends BaseActivty implements OnClickListener,
		IXListViewListener {
	private XListView mListview;
	private MyPostAdapter adapter;
	/**
	 * Posts from every page loaded so far, minus rows deleted locally; indices in postLists point
	 * into it.
	 */
	private List<PostBean.DataEntity> dateList;
	private TextView right;
	private boolean isShow = false;
	private RelativeLayout layoutDelete;
	private TextView tvAll;
	/**
	 * True while the select-all control is on; any single tick turns it off.
	 */
	private Boolean isAll = false;
	private LinearLayout layout;
	private String postUrl;
	/**
	 * Ids of the ticked posts, taken from each CheckBox tag and joined with commas for the delete
	 * call.
	 */
	List<String> idList = new ArrayList<String>();
	/**
	 * Picks how onSuccess reads the reply: 1 after a delete request, 0 after a page load.
	 */
	private int state =0;
	private int post ; 
	private int requestNum =1;
	private long userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypost);
		dateList = new ArrayList<PostBean.DataEntity>();
		initView();
		userId = new SharePerUntils().getUsertId(MyPostActivity.this);
		params.put("memid", userId);
		postUrl ="http://www.carmall.example/api/AppData/MyCarFriend";
		params.put("pageindex", requestNum);
		cilent.post(postUrl,params,responseHandler);
		dialog.show("正在加载");

	}

	private void initView() {
		layout =(LinearLayout) findViewById(R.id.layout_mypost);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		TextView name = (TextView) findViewById(R.id.tv_content);
		layoutDelete = (RelativeLayout) findViewById(R.id.layout_activitypost_delete);
		layoutDelete.setVisibility(View.GONE);
		tvAll = (TextView) findViewById(R.id.tv_activitypost_all);
		findViewById(R.id.layout_activitypost_all).setOnClickListener(this);
		findViewById(R.id.tv_activitypost_del).setOnClickListener(this);

		name.setText("我的帖子");
		right = (TextView) findViewById(R.id.tv_right);
		right.setBackgroundResource(R.drawable.activity_delete_adress);
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		adapter = new MyPostAdapter(MyPostActivity.this, 0);
		mListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(MyPostActivity.this,
						FriendContentActivity.class);
				// The tapped position is one more than the dateList index, so position 3 opens the
				// post at index 2.
				i.putExtra("id", dateList.get(position-1).getId());
				startActivity(i);
			}
		});

		adapter.setMyClick(new MyClick() {

			@Override
			public void setMyClick(int postion, View v, boolean bool) {
				post = postion;
				tvAll.setBackgroundResource(R.drawable.no_read);
				isAll = false;
				if (!bool) {
					// Removes every entry for this row; stepping i back after a removal keeps the
					// loop from skipping the element that slid into slot i.
					for (int i = 0; i < postLists.size(); i++) {
						if (postLists.get(i).getPosition() == postion) {
							postLists.remove(i);
							i--;
						}
					}
					idList.remove((String) v.getTag());
					((CheckBox) v).setChecked(false);
				} else {
					postLists.add(new ItemPosition(postion));
					idList.add((String) v.getTag());// 获取CheckBox保存的值
					((CheckBox) v).setChecked(true);
				}
				// Ticking rows one by one also lights the select-all icon once the counts match,
				// though isAll stays false.
				if (postLists.size() == dateList.size()) {
					tvAll.setBackgroundResource(R.drawable.read);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_activitypost_all:
			if (!isAll) {
				isAll = true;
				// Select-all replaces the ticked ids and rows with every loaded id and row.
				idList.clear();
				postLists.clear();
				for (int i = 0; i < dateList.size(); i++) {
					idList.add(dateList.get(i).getId());
					postLists.add(new ItemPosition(i));
				}
				tvAll.setBackgroundResource(R.drawable.read);
			}else {
				isAll = false;
				adapter.setAll(isAll);
				tvAll.setBackgroundResource(R.drawable.no_read);
				idList.clear();
				postLists.clear();
			}
			mListview.setAdapter(adapter);
			adapter.setAll(isAll);

			break;

		case R.id.tv_activitypost_del:
			String file = "";
			// Joins ids with commas, so ticked ids 12 and 15 give "12,15"; no ticks leave the
			// empty string and bring up the prompt instead.
			for (int i = 0; i < idList.size(); i++) {
				if (i == 0) {
					file = file + idList.get(i);
				} else {
					file = file + ',' + idList.get(i);
				}
			}
			if(file.equals("")){
				showToast("请选择删除的内容");
			}else{
				String url ="http://www.carmall.example/api/AppData/DelMyCarFriend";
				// Set before posting so the shared handler treats the reply as a delete result; it
				// stays 1 until onLoadMore sets it back.
				state =1;
				params.put("delid", file);
				cilent.post(url, params, responseHandler);
				Comparator comp = new SortComparator();
				// Rows leave dateList at once, before the server answers; each remove shifts later
				// rows down by one, so which rows go depends on the order SortComparator puts
				// postLists in.
				Collections.sort(postLists, comp);
				for(int i=0;i<postLists.size();i++){
					int p =postLists.get(i).getPosition();
					dateList.remove(p);
				}

				// Both selection lists are emptied so no index or id outlives the removed rows.
				postLists.clear();
				idList.clear();
				adapter.SetPostDataList(dateList);
				mListview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_left:
			finish();
			break;
		case R.id.layout_right:
			if (!isShow) {
				right.setText("取消");
				right.setBackgroundColor(Color.parseColor("#1c4fcc"));
				isShow = true;
				layoutDelete.setVisibility(View.VISIBLE);
				adapter.setShow(isShow);
			} else {
				right.setText("");
				right.setBackgroundResource(R.drawable.activity_delete_adress);
				isShow = false;
				adapter.setShow(isShow);
				layoutDelete.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	ArrayList<ItemPosition> postLists = new ArrayList<ItemPosition>();

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			String json = new String(arg2);
			if(state==1){
				try {
					JSONObject o =new JSONObject(json);
					String cons =o.getString("msg");
					Toast.makeText(MyPostActivity.this, cons, Toast.LENGTH_SHORT).show();
					adapter.SetPostDataList(dateList);
					mListview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// After a delete that left no rows, or one made with select-all on, the title
					// button, list and delete bar are hidden.
					if(dateList.size()==0||isAll){
						right.setVisibility(View.INVISIBLE);
						mListview.setVisibility(View.GONE);
						layoutDelete.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				Gson gson  = new Gson();
				Type type = new TypeToken<PostBean>(){}.getType();
				PostBean bean =gson.fromJson(json, type);
				if(bean.getStr().equals("1")){
					List<DataEntity> dateLists =bean.getData();
					// Load-more stays on only when this page brought at least 10 posts; a page of
					// 7 turns it off.
					if(dateLists.size()>=10){
						mListview.setPullLoadEnable(true);
					}else{
						mListview.setPullLoadEnable(false);
					}
					dateList.addAll(dateLists);
					adapter.SetPostDataList(dateList);
					// The first page binds the adapter; later pages only notify it of the longer
					// list.
					if (requestNum == 1) {
						mListview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
				else{
					// A failed later page keeps requestNum at its advanced value and turns
					// load-more off; a failed first page hides the title edit button.
					if(requestNum!=1){
						showToast("没有更多数据了");
						mListview.setPullLoadEnable(false);
					}
					else{
						showToast("暂无数据");
						findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
			right.setVisibility(View.INVISIBLE);
			// A network failure swaps the screen background for the no-network image and hides the
			// edit button.
			layout.setBackgroundResource(R.drawable.car_nonet);
		}
	};

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {
		requestNum++;
		// Resets state so the shared handler parses the reply as a page of posts, even after a
		// delete.
		state = 0;
		params.put("memid", userId);
		params.put("pageindex", requestNum);
		cilent.post(postUrl,params,responseHandler);
		dialog.show("正在加载");
		getData();
	}

	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}
}
