/*
 * Shows one of two message lists, picked by the "state" intent extra, with a delete bar and
 * select-all control that the title bar's right button toggles. Clicks flip the activity's isShow
 * and isAll flags, push them into the adapter and re-attach the adapter so rows redraw.
 * Pull-to-refresh and load-more only stop the list's animations, and no data is requested.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.car.adapter.MessDetailsAdapter;
import com.example.car.view.XListView;
import com.taldatec.yf.car.R;

public class MessDetailsActivity extends BaseActivty implements
		View.OnClickListener, XListView.IXListViewListener {
	
	private XListView mListview;
	private TextView tvAll;
	private RelativeLayout layoutDelete;
	/**
	 * Intent extra "state": 0 picks adapter mode 0 and the first title, and any other value picks
	 * mode 1.
	 */
	private int state;
	/**
	 * These flags are the activity's copy of what the adapter was last told, so they must flip
	 * only together with setShow and setAll.
	 */
	private Boolean isShow = false, isAll = false;
	MessDetailsAdapter messAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypost);
		initView();
	}

	private void initView() {
		state = getIntent().getIntExtra("state", 0);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		TextView name = (TextView) findViewById(R.id.tv_content);
		TextView rightName = (TextView) findViewById(R.id.tv_right);
		rightName.setBackgroundResource(R.drawable.activity_delete_adress);
		layoutDelete = (RelativeLayout) findViewById(R.id.layout_activitypost_delete);
		// The delete bar starts hidden and matches isShow == false.
		layoutDelete.setVisibility(View.GONE);
		tvAll = (TextView) findViewById(R.id.tv_activitypost_all);
		findViewById(R.id.layout_activitypost_all).setOnClickListener(this);
		findViewById(R.id.tv_activitypost_del).setOnClickListener(this);
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullLoadEnable(true);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		// For example, state 2 falls into the else branch and gives mode 1, the same as state 1.
		if (state == 0) {
			messAdapter=new MessDetailsAdapter(this, 0);
			name.setText("系统消息");
		} else {
			messAdapter= new MessDetailsAdapter(this, 1);
			name.setText("帖子消息");
		}
		mListview.setAdapter(messAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.layout_right:
			// Each press toggles the delete bar and the adapter's show flag together, so they stay
			// in step.
			if (isShow) {
				isShow = false;
				layoutDelete.setVisibility(View.GONE);
				messAdapter.setShow(isShow);
			} else {
				isShow = true;
				layoutDelete.setVisibility(View.VISIBLE);
				messAdapter.setShow(isShow);
			}
			// The adapter is set again so the list rebuilds its rows with the new flag.
			mListview.setAdapter(messAdapter);
			break;
		case R.id.layout_activitypost_all:// 全选

			// Select-all toggles the adapter's all flag and swaps the icon between the read and
			// no_read drawables.
			if (isAll) {
				isAll = false;
				messAdapter.setAll(isAll);
				tvAll.setBackgroundResource(R.drawable.no_read);
			} else {
				isAll = true;
				messAdapter.setAll(isAll);
				tvAll.setBackgroundResource(R.drawable.read);
			}
			mListview.setAdapter(messAdapter);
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
		getData();
	}

	/**
	 * Only ends the refresh and load-more animations, so the list leaves its loading state without
	 * new data.
	 */
	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

}
