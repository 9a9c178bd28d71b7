/*
 * Searches merchants by keyword, optionally narrowed to one of three categories chosen from a
 * grid. strings, types and img are parallel arrays: the grid is built from strings and img, and a
 * tap stores the matching types entry in strType for the next search. StartSearch posts the
 * keyword together with the home fragment's coordinates. A reply whose status is not "0" swaps the
 * grid for a result list, and back navigation swaps it back before the screen is left. Tapping a
 * result opens the refuel details screen for sup_type "2" and the merchant details screen for any
 * other type.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.car.adapter.HomeAdapter;
import com.example.car.entity.FragHomeNearbyBean;
import com.example.car.fragment.FragHome;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

// 搜索的界面
public class SearchActivity extends BaseActivty implements XListView.IXListViewListener, View.OnClickListener {
	private XListView mListview;
	private EditText editSearch;
	private GridView mGridview;
	private List<FragHomeNearbyBean.NearbyEntity> mListData;
	/**
	 * Category sent as types; it stays "0" until a grid tile is tapped.
	 */
	String strType = "0";// 默认分类类型
	private TextView tvSelectName;
	/**
	 * Parallel to types and img: index i in all three arrays describes the same tile.
	 */
	String[] strings = { "吃喝玩乐", "汽车美容", "快修快保" };
	String[] types = { "4", "1", "10" };
	int[] img = { R.drawable.food, R.drawable.car_wash, R.drawable.mend };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
	}

	private void initView() {
		findViewById(R.id.layout_left).setOnClickListener(this);
		mListview = (XListView) findViewById(R.id.mylistview_search);
		editSearch = (EditText) findViewById(R.id.edittext_search_edits);
		tvSelectName = (TextView) findViewById(R.id.tv_select_name);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		mGridview = (GridView) findViewById(R.id.grid_search);
		SimpleAdapter adapters = new SimpleAdapter(this, getData(), R.layout.item_grid, new String[] { "img", "string" },
				new int[] { R.id.img_frag_imageview, R.id.tv_frag_text });
		mGridview.setAdapter(adapters);
		initCilck();
	}

	private void initCilck() {
		findViewById(R.id.tv_search).setOnClickListener(this);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent i = new Intent();
				// The position is shifted by one relative to mListData, so arg2 - 1 is the row's
				// index.
				String id = mListData.get(arg2 - 1).getId();
				String type = mListData.get(arg2 - 1).getSup_type();
				if (type.equals("2")) {
					i.setClass(SearchActivity.this, RefulDetailsActivity.class);
					// The id arrives as a string and is passed on as a long; a non-numeric id
					// would throw NumberFormatException.
					i.putExtra("id", Long.parseLong(id));
					startActivity(i);
				} else {
					i.setClass(SearchActivity.this, MerchantDetailsActivity.class);
					i.putExtra("state", type);
					i.putExtra("id", Long.parseLong(id));
					startActivity(i);
				}

			}
		});
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editSearch.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// arg2 indexes all three arrays because the grid adapter was built from them in
				// the same order.
				con = strings[arg2];
				strType = types[arg2];
				findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
				tvSelectName.setText(con);
				editSearch.setHint("在" + con + "中搜索");
			}
		});

		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				// Only the Done action starts a search; returning false lets the editor apply its
				// default handling as well.
				if (arg1 == EditorInfo.IME_ACTION_DONE) {// 开始查询
					StartSearch();
				}
				return false;
			}
		});
	}

	private String con;

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		switch (arg0) {
		// Request code 0 switches the screen back to the category grid.
		case 0:
			mListview.setVisibility(View.GONE);
			mGridview.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back while results are showing returns to the grid and consumes the key; otherwise the
		// default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && mListview.getVisibility() == View.VISIBLE) {
			mListview.setVisibility(View.GONE);
			mGridview.setVisibility(View.VISIBLE);
			tools.Keyboard(this);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onRefresh() {
		stopLoad();
	}

	@Override
	public void onLoadMore() {
		stopLoad();
	}

	/**
	 * Paging is disabled for this list, so refresh and load-more only stop the list's indicators.
	 */
	private void stopLoad() {
		mListview.stopLoadMore();
		mListview.stopRefresh();

	}

	/**
	 * Builds one map per category with the keys "img" and "string", matching the from-keys given
	 * to the SimpleAdapter in initView.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < strings.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", img[i]);
			map.put("string", strings[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout_left:
			if (mListview.getVisibility() == View.VISIBLE) {
				mListview.setVisibility(View.GONE);
				mGridview.setVisibility(View.VISIBLE);
			} else {
				tools.Keyboard(this);
				finish();
			}
			break;
		case R.id.tv_search:
			StartSearch();
			break;
		default:
			break;
		}
	}

	private void StartSearch() {
		// 开始查询
		String cons = editSearch.getText().toString();
		// An empty keyword does nothing. A non-empty one clears the box and resets the hint to
		// plain search, replacing the category hint set by the grid.
		if (!cons.equals("")) {
			editSearch.setText("");
			editSearch.setHint("搜索");
			String url = "http://www.autoapp.example/api/AppData/AppSearch";
			// Always requests page 1; the position comes from the static lon and lat fields of
			// FragHome.
			params.put("pageindex", 1);
			params.put("lng", FragHome.lon);
			params.put("lat", FragHome.lat);
			params.put("types", strType);
			params.put("keyword", cons);
			cilent.post(url, params, responseHandler);
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json = new String(arg2);
			Gson gson = new Gson();
			tools.Keyboard(SearchActivity.this);
			Type type = new TypeToken<FragHomeNearbyBean>() {
			}.getType();
			FragHomeNearbyBean bean = gson.<FragHomeNearbyBean> fromJson(json, type);
			// Any status other than "0" is treated as a result set.
			if (!bean.getStr().equals("0")) {
				mListview.setVisibility(View.VISIBLE);
				mGridview.setVisibility(View.GONE);
				mListData = bean.getData();
				HomeAdapter adapter = new HomeAdapter(SearchActivity.this, 0);
				adapter.setmListNearby(mListData);
				mListview.setAdapter(adapter);
			} else {
				showToast("沒有搜索到相关数据");
				mListview.setVisibility(View.GONE);
				mGridview.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		}
	};
}
