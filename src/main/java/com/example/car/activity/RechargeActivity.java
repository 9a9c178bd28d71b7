/*
 * Sets up a simple form screen: it sets the header title, the amount field's hint and the method
 * label, and hides the right header button. The back button closes the screen. tvCon also gets
 * this listener, but its clicks reach the default branch and do nothing.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldatec.yf.car.R;

public class RechargeActivity extends BaseActivty implements View.OnClickListener {
	private EditText editMoney;
	private TextView tvCon, tvMethod;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initView();
	}

	private void initView() {
		// INVISIBLE keeps the right button's space in the header while hiding it.
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);

		editMoney = (EditText) findViewById(R.id.edit_activity_recharge);
		tvCon = (TextView) findViewById(R.id.tv_recharge_content);
		tvMethod = (TextView) findViewById(R.id.tv_recharge_method);
		TextView name = (TextView) findViewById(R.id.tv_content);
		tvCon.setOnClickListener(this);
		name.setText("提现");
		editMoney.setHint("请输入提现金额");
		tvMethod.setText("支付宝账号");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		default:
			break;
		}
	}

}
