/*
 * Drives a TextView as a countdown. start disables it, and each tick shows the whole seconds left.
 * The finish restores the given text, re-enables the view and calls the listener if one was set.
 */
package com.example.car.untils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时: 计时中不可点, 显示剩余秒数, 结束后恢复文字并回调
 */
public class CountDownButtonHelper {
	private TextView view;
	private String defaultText;
	private OnFinishListener listener;
	private CountDownTimer timer;

	public CountDownButtonHelper(TextView view, String defaultText, int max, int interval) {
		this.view = view;
		this.defaultText = defaultText;
		// Seconds are turned into milliseconds as long, so large values can't overflow int.
		timer = new CountDownTimer(max * 1000L, interval * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up, so 59,400 ms left shows as 60 rather than 59.
				view.setText((millisUntilFinished + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				view.setEnabled(true);
				view.setText(defaultText);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void start() {
		view.setEnabled(false);
		timer.start();
	}

	public interface OnFinishListener {
		void finish();
	}
}
