/*
 * A plain ViewPager subclass with only the inflation constructor, so it behaves exactly like
 * ViewPager.
 */
package com.example.car.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页列表头部中的ViewPager
 */
public class fraghomeItem extends ViewPager {

	public fraghomeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
