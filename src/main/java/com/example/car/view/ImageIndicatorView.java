/*
 * Holds a ViewPager with a row of dot views over its bottom edge. setupLayoutByDrawable builds one
 * ImageView per address. show then puts those views in the pager and makes one dot per page, white
 * for the current page and gray for the rest. The pager is package-visible so AutoPlayManager can
 * turn its pages.
 */
package com.example.car.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.car.adapter.MyPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager加底部圆点指示器，图片地址可为"http://…"或"drawable://资源id"
 */
public class ImageIndicatorView extends FrameLayout {

	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}

	ViewPager viewPager;
	private LinearLayout indicators;
	private List<View> views = new ArrayList<View>();
	private OnItemClickListener listener;

	public ImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager);
		indicators = new LinearLayout(context);
		addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setupLayoutByDrawable(List<String> urls) {
		// A fresh list replaces any earlier one; the pager keeps the old pages until show runs.
		views = new ArrayList<View>();
		for (int i = 0; i < urls.size(); i++) {
			// Copied to a final local so each click reports its own index.
			final int position = i;
			ImageView img = new ImageView(getContext());
			// FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(urls.get(i), img);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.OnItemClick(v, position);
					}
				}
			});
			views.add(img);
		}
	}

	public void show() {
		// Old dots are removed so repeated calls don't stack them.
		indicators.removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			// Dot size and margins are in pixels, not dp.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
			lp.setMargins(6, 6, 6, 12);
			indicators.addView(new View(getContext()), lp);
		}
		viewPager.setAdapter(new MyPagerAdapter(views));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Lights the first dot, since no page-change event fires for the opening page.
		select(0);
	}

	private void select(int position) {
		for (int i = 0; i < indicators.getChildCount(); i++) {
			indicators.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
