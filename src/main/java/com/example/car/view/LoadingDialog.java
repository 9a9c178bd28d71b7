/*
 * Builds a dialog in code: a spinner and a white message on a translucent black panel, in the
 * transparentFrameWindowStyle theme. show and setMessage both set the text and show the dialog.
 */
package com.example.car.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldatec.yf.car.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

	private Dialog dialog;
	private TextView tvMessage;

	public LoadingDialog(Context context) {
		LinearLayout view = new LinearLayout(context);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(40, 30, 40, 30);
		view.setBackgroundColor(0xcc000000);
		view.addView(new ProgressBar(context));
		tvMessage = new TextView(context);
		tvMessage.setTextColor(Color.WHITE);
		view.addView(tvMessage);
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view);
		// Only outside touches are blocked; setCancelable isn't changed, so Back can still close
		// the dialog.
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show(String message) {
		tvMessage.setText(message);
		// Showing a dialog that is already up just updates its text.
		dialog.show();
	}

	/** 设置提示文字并显示 */
	public void setMessage(String message) {
		show(message);
	}

	/** Dialog.dismiss() may be called from any thread: off the main thread it posts itself there. */
	public void dismiss() {
		dialog.dismiss();
	}
}
