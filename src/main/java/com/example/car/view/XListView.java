/*
 * Adds a hidden refresh hint as a non-selectable header and, once enabled, a clickable load-more
 * footer. A downward drag of over 100 px that ends while the first row is visible shows the hint
 * and calls onRefresh; a footer click calls onLoadMore. stopRefresh and stopLoadMore return both
 * to their idle state.
 */
package com.example.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击加载更多的ListView。自带一个头部(下拉刷新提示)，所以调用方的position要减去它。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private TextView mHeader, mFooter;
	private boolean mEnablePullRefresh;
	private float mDownY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setPadding(0, 20, 0, 20);
		mHeader.setText("正在刷新...");
		mHeader.setVisibility(View.GONE);
		// A GONE header still takes a row's space, so the hint sits in a wrapper that shrinks to it.
		LinearLayout header = new LinearLayout(context);
		header.addView(mHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addHeaderView(header, null, false);
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, 20, 0, 20);
		mFooter.setText("加载更多");
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the click does nothing, so the text isn't left at the loading
				// state.
				if (mListener != null) {
					mFooter.setText("正在加载...");
					mListener.onLoadMore();
				}
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mEnablePullRefresh && mListener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - mDownY > 100) {
			mHeader.setVisibility(View.VISIBLE);
			mListener.onRefresh();
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		// Removing first keeps repeated true calls from adding the footer twice.
		removeFooterView(mFooter);
		if (enable) {
			addFooterView(mFooter, null, false);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void stopRefresh() {
		mHeader.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mFooter.setText("加载更多");
	}
}
