/*
 * Shows a row of three TextViews for hours, minutes and seconds. start sets the remaining seconds
 * and posts tick, which lowers the count once a second and reposts itself until the count reaches
 * 0.
 */
package com.example.car.untils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 抢购倒计时 时:分:秒, 每秒减一, 到0停止
 */
public class RushBuyCountDownTimerView extends LinearLayout {
	private TextView tvHour, tvMin, tvSec;
	private long seconds;

	/**
	 * Stops by not reposting, so the display stays at 00:00:00.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (seconds > 0) {
				seconds--;
				show();
				postDelayed(this, 1000);
			}
		}
	};

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tvHour = addText(context, "00");
		addText(context, ":");
		tvMin = addText(context, "00");
		addText(context, ":");
		tvSec = addText(context, "00");
	}

	private TextView addText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		addView(tv);
		return tv;
	}

	/** 从seconds秒开始倒计时 */
	public void start(long seconds) {
		// Drops a pending tick so a restart runs one chain instead of counting twice as fast.
		removeCallbacks(tick);
		this.seconds = seconds;
		show();
		postDelayed(tick, 1000);
	}

	private void show() {
		// Hours don't wrap at 24: 3725 s shows 01:02:05, and 90000 s shows 25:00:00.
		tvHour.setText(String.format("%02d", seconds / 3600));
		tvMin.setText(String.format("%02d", seconds / 60 % 60));
		tvSec.setText(String.format("%02d", seconds % 60));
	}
}
