/*
 * Wallet menu screen: each of four rows opens another activity, and the left header button closes
 * the screen. initView hides the right header button and registers this activity as the click
 * listener; onClick picks the target by view id.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldatec.yf.car.R;

public class MyMoneyActivity extends BaseActivty implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymoney);
		initView();
	}

	private void initView() {

		// The right header button is hidden because this screen has no action for it.
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_money_balance).setOnClickListener(this);
		findViewById(R.id.layout_money_favourable).setOnClickListener(this);
		findViewById(R.id.layout_money_bankclip).setOnClickListener(this);
		findViewById(R.id.layout_money_deposit).setOnClickListener(this);
		
		TextView name=(TextView) findViewById(R.id.tv_content);
		name.setText("我的钱包");
		
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every row, with only its target class set per case; the back button
		// finishes without using it.
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.layout_money_favourable:
			in.setClass(this, MyFavourableActivity.class);
			startActivity(in);
			break;
		case R.id.layout_money_deposit:
			in.setClass(this, RechargeActivity.class);
			startActivity(in);
			break;
		case R.id.layout_money_balance:
			in.setClass(this, BalanceActivity.class);
			startActivity(in);
			break;
		case R.id.layout_money_bankclip:
			in.setClass(this, MybankClip.class);
			startActivity(in);
			break;
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}
	}

}
