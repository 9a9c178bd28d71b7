/*
 * A plain FrameLayout with only the inflation constructor; nothing here handles touches or
 * swiping.
 */
package com.example.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可侧滑的条目布局
 */
public class ZSwipeItem extends FrameLayout {

	public ZSwipeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
