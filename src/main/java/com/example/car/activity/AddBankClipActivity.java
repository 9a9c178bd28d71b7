/*
 * Form where the user enters a name and card number, checks them, and posts them with the stored
 * user id to the premium-member endpoint. AsynHttpUntil handles the reply with code 5. applyCilp
 * opens the credit-card web page in AddBankApplyCilp.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.IsCar;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

public class AddBankClipActivity extends BaseActivty implements View.OnClickListener {
	private EditText etName, etNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addbankclip);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_left_addbank).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		etName = (EditText) findViewById(R.id.edit_myvip_name);
		etNum = (EditText) findViewById(R.id.edit_myvip_num);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left_addbank:
			finish();
			break;
		case R.id.bt_login:
			String name = etName.getText().toString();
			String num = etNum.getText().toString();
			// Checks run in order and stop at the first failure. A 15-digit number fails the
			// length check before IsCar is asked.
			if (name.equals("")) {
				showToast("请输入姓名");
				return;
			}
			if (num.equals("")) {
				showToast("请输入卡号");
				return;
			}
			if(num.length()<16){
				showToast("请输入正确的卡号");
				return;
			}
            if (!new IsCar().isCar(num)) {
                showToast("请输入中国邮政储蓄卡");
                return;
            }
			long id = new SharePerUntils().getUsertId(this);
			params.put("name", name);
			params.put("id", id);
			params.put("carnum", num);
			String url = "http://www.carshop.example/api/AppData/PremiumMember";
			cilent.post(url, params, new AsynHttpUntil().respon(5, this));
			break;

		}
	}

	public void applyCilp(View v){
		Intent in = new Intent(mContext,AddBankApplyCilp.class);
		startActivity(in);
	}
}
