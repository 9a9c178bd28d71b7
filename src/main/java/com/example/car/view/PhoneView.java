/*
 * Shows a full-width dialog with a phone number text that the user can tap to act on or cancel.
 * initPhone inflates the layout, puts cont into the number view and sizes and places the window.
 * It shows the dialog and then wires the number tap to Tool.Phone with the same text and activity.
 * The dialog field holds the latest dialog so its listeners can dismiss it, and each call replaces
 * it.
 */
package com.example.car.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

public class PhoneView {
private Dialog dialog;
	public void initPhone(final Activity con,final String cont) {
		 View popView =
		 LayoutInflater.from(con).inflate(R.layout.dialog_activity_usersetting_phone,
		 null);
		TextView photo = (TextView) popView.findViewById(R.id.dialog_phone);
		photo.setText(cont);
		 dialog = new Dialog(con, R.style.myActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
			dialog.setCancelable(false);// 返回键无法取消
			dialog.getWindow().setContentView(popView); // 自定义布局应该在这里添

			TextView tv = (TextView) popView.findViewById(R.id.qu);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();

				}
			});

			// 获取对话框所在的窗体
			Window dialogWindow = dialog.getWindow();
			// 获取窗体的属性
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			p.verticalMargin = 0;
			p.x = 0;
			// 设置窗体位置
			p.y = con.getWindowManager().getDefaultDisplay().getHeight();
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
			p.width = WindowManager.LayoutParams.FILL_PARENT;
			p.dimAmount = 0;
			dialogWindow.setAttributes(p);
			dialog.onWindowAttributesChanged(p);
			dialog.setCanceledOnTouchOutside(true);
           dialog.show();
			// The listener is attached after show(); it still works because it only runs on a
			// later tap.
			photo.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
					Tool tool=new Tool();
					// Tool.Phone receives cont unchanged, and the dialog is dismissed only after
					// that call returns.
					tool.Phone(cont, con);
				
				dialog.dismiss();
			}
		});
		
	}
}
