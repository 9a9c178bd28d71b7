/*
 * Never intercepts, so children still get touches, and ignores its own touch events, so swipes
 * don't turn pages; setCurrentItem still switches them.
 */
package com.example.car.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主页面的ViewPager，不能左右滑动，只由底部按钮切换
 */
public class MainViewpager extends ViewPager {

	public MainViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
