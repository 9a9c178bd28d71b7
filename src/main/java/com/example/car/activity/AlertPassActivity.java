/*
 * Lets the member change the password. The submit button checks the three fields and, if they
 * pass, posts the member id with the new and old passwords. Handling of the reply is left to a
 * handler from AsynHttpUntil.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

public class AlertPassActivity extends BaseActivty implements View.OnClickListener {

	private EditText etNewPass;
	private EditText etSurePass;
	private EditText etOldPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alertpass);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_content)).setText("修改密码");

		etNewPass = (EditText) findViewById(R.id.et_alertpass_new);
		etSurePass = (EditText) findViewById(R.id.et_alertpass_sure);
		etOldPass = (EditText) findViewById(R.id.et_alertpass_old);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_login:
			String newPass = etNewPass.getText().toString();
			String surePass = etSurePass.getText().toString();
			String oldPass = etOldPass.getText().toString();
			// Only the old password is tested for emptiness; two empty new fields are equal and so
			// pass the match check.
			if (oldPass.equals("")) {
				showToast("请输入旧密码");
			} else if (!newPass.equals(surePass)) {
				showToast("两次输入的密码不一致");
			} else {
				long userId = new SharePerUntils().getUsertId(this);
				params.put("memid", userId);
				// surePass is sent because at this point it equals newPass.
				params.put("new_pwd", surePass);
				params.put("old_pwd", oldPass);
				String url = "http://www.carapp.example/api/AppData/ModifyPwd";
				// The handler is built by AsynHttpUntil from the code 13 and this activity.
				cilent.post(url, params, new AsynHttpUntil().respon(
						13, this));
			}
			break;
		case R.id.tv_left:
			finish();
			break;
		}
	}
}
