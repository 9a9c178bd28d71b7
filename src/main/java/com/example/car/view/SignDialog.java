/*
 * Shows the signdialog layout in a Dialog that outside touches cannot close. Each show call
 * creates a new Dialog, and diss closes only the last one; diss before any show throws
 * NullPointerException.
 */
package com.example.car.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taldatec.yf.car.R;

public class SignDialog {

	private Context context;
	private Dialog dialog;
	public SignDialog(Context context) {
		super();
		this.context = context;
	}
	public Dialog show() {
		View view = LayoutInflater.from(context).inflate(R.layout.signdialog, null);
		dialog =new Dialog(context,R.style.transparentFrameWindowStyle);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
	public void diss(){
		dialog.dismiss();
	}

}
