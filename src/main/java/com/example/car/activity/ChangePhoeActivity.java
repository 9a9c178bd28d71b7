/*
 * Lets a user replace their phone number. One tap asks the server to send a code to the typed
 * number, and a separate submit posts the number, that code and the stored user id, with the reply
 * handled by AsynHttpUntil.respon using code 12. The code button's listener is detached while the
 * code request is in flight. It is reattached on failure or when the countdown ends, so the
 * request cannot be fired repeatedly.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.CountDownButtonHelper;
import com.example.car.untils.SharePerUntils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机
 */
public class ChangePhoeActivity extends BaseActivty implements View.OnClickListener {
	private TextView tvCode;
	private EditText etPhone;
	private EditText etCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changephone);
		initView();
	}

	private void initView() {
		((TextView) this.findViewById(R.id.tv_right))
				.setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tv_content)).setText("更换手机");
		this.findViewById(R.id.tv_left).setOnClickListener(this);
		this.findViewById(R.id.bt_login).setOnClickListener(this);
		tvCode = (TextView) this.findViewById(R.id.tv_changphone_code);
		etPhone = (EditText) this.findViewById(R.id.edit_change_phone);
		etCode = (EditText) this.findViewById(R.id.edit_changphone_code);
		tvCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, including back, because both request cases need it.
		String telphone = etPhone.getText().toString();
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_changphone_code:
			String getCodeUrl = "http://www.carapp.example/api/AppData/SendCode";
			if (telphone.equals("")) {
				showToast("请输入手机号码");
				return;
			}
			// Detaching the listener is what blocks repeat requests; responseHandler restores it.
			tvCode.setOnClickListener(null);
			params.put("telphone", telphone);
			cilent.post(getCodeUrl, params, responseHandler);
			break;
		case R.id.bt_login:
			String code = etCode.getText().toString();
			if (telphone.equals("")) {
				showToast("请输入手机号码");
				return;
			}
			if (code.equals("")) {
				showToast("请输入验证码");
				return;
			}
			SharePerUntils sp = new SharePerUntils();
			long userId = sp.getUsertId(ChangePhoeActivity.this);
			params.put("memid", userId);
			params.put("tel", telphone);
			params.put("code", code);
			String url = "http://www.carapp.example/api/AppData/ModifyTelPhone";
			cilent.post(url, params, new AsynHttpUntil().respon(12, this));
			break;
		}
	}

	/**
	 * Handles only the send-code request. mark is a handler field, so it keeps its value between
	 * responses; when parsing fails it keeps its previous value, 0 at first, which counts as
	 * failure.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		private int mark;

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json = new String(arg2);
			try {
				JSONObject obj = new JSONObject(json);
				mark = obj.getInt("str");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A "str" of 1 means the code was sent; any other value shows a toast and re-enables
			// the button at once.
			if (mark != 1) {
				showToast("获取验证码失败");
				tvCode.setOnClickListener(ChangePhoeActivity.this);
			} else {
				// 验证码成功
				CountDownButtonHelper count = new CountDownButtonHelper(tvCode,
						"发送验证码", 60, 1);
				count.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

					@Override
					public void finish() {
						tvCode.setText("获取验证码");
						tvCode.setOnClickListener(ChangePhoeActivity.this);
					}
				});
				count.start();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			showToast("数据请求失败");
			// Network failure also reattaches the listener so the user can retry.
			tvCode.setOnClickListener(ChangePhoeActivity.this);
		}
	};
}
