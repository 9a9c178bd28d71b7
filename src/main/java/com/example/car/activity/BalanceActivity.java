/*
 * Shows the balance detail layout with its title set and the right title button hidden; the left
 * title button closes the screen, and no data is loaded.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldatec.yf.car.R;

/**
 * 我的余额
 */
public class BalanceActivity extends BaseActivty implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_content)).setText("余额明细");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.tv_left:
			finish();
			break;
		}
	}
}
