/*
 * A plain View with only the inflation constructor, so it draws nothing of its own.
 */
package com.example.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抽奖转盘的View
 */
public class Circleview extends View {

	public Circleview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
