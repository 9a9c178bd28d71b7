/*
 * Collects a travel sign-up form and posts it to the portal. Sex and travel time are picked in
 * PopWindow popups that write the choice into the matching text views. On submit, nothing happens
 * unless the user is logged in. The fields are then checked in order and the first problem shows a
 * toast and stops. The sex text is mapped to a code, and the form is posted with the "id" extra.
 * responseHandler closes the screen when the reply's "str" is 1.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.PopWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelApplyActivity extends BaseActivty implements
		View.OnClickListener {
	private TextView tvSex, tvTime;
	private EditText etName, etAge, etPhone, etNum;
	private LinearLayout layoutSex;
	PopWindow popWindow;
	/**
	 * Set only at submit time, to "1" or "2".
	 */
	private String sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travelapply);
		// One PopWindow serves both the sex picker and the time picker.
		popWindow = new PopWindow();
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		tvSex = (TextView) findViewById(R.id.headtv_travel_sex);
		tvTime = (TextView) findViewById(R.id.tv_travelapply_time);
		tvTime.setOnClickListener(this);
		layoutSex = (LinearLayout) findViewById(R.id.headlayout_car_sex);
		layoutSex.setOnClickListener(this);
		etName = (EditText) findViewById(R.id.edit_travelapply_nmae);
		etAge = (EditText) findViewById(R.id.edit_travelapply_age);
		etPhone = (EditText) findViewById(R.id.edit_travelapply_phone);
		etNum = (EditText) findViewById(R.id.edit_travelapply_num);
		TextView tvCon = (TextView) findViewById(R.id.tv_content);
		tvCon.setText("我要报名");
		Button bt = (Button) findViewById(R.id.bt_login);
		bt.setText("提交");
		bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headlayout_car_sex:
			// The target text view is set before the popup opens so the chosen value lands in
			// tvSex.
			popWindow.setTvChangeContent(tvSex);
			popWindow.initOrderPop(6, this, layoutSex);
			break;
		case R.id.tv_travelapply_time:
			popWindow.showStoreTime(this, tvTime);
			break;
		case R.id.bt_login:
			SharePerUntils share = new SharePerUntils();
			long userId = share.getUsertId(mContext);
			if (share.isLogin(TravelApplyActivity.this, userId)) {
				String name = etName.getText().toString();
				if (name.equals("")) {
					showToast("请输入姓名");
					return;
				}
				String age = etAge.getText().toString();
				if (age.equals("")) {
					showToast("请输入年龄");
					return;
				}
				String phone = etPhone.getText().toString();
				if (phone.equals("")) {
					showToast("请输入联系电话");
					return;
				}
				// Runs after the empty check, so an empty field gets its own message before the
				// format check.
				if (!Tool.isPhoneNumberRight(this, phone)) {
					showToast("请输入正确的联系电话");
					return;
				}

				String num = etNum.getText().toString();
				if (num.equals("")) {
					showToast("请输入报名人数");
					return;
				}
				String sexs = tvSex.getText().toString();
				// Any text other than exactly "男", including the view's starting text, maps to
				// "2".
				if (sexs.equals("男")) {
					sex = "1";
				} else {
					sex = "2";
				}

				String date = tvTime.getText().toString();
				// An unchosen time still shows this prompt, so the literal must match the text the
				// view starts with.
				if (date.equals("请选择出行时间")) {
					showToast("请选择出行时间");
					return;
				}

				// Defaults to 0 if the caller gave no id.
				long id = getIntent().getLongExtra("id", 0);
				// A new client for each submit. The reply goes to the shared responseHandler
				// field.
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.portal.example/api/AppData/TravelApply";
				RequestParams params = new RequestParams();
				params.put("id", id);
				params.put("memberid", userId);
				params.put("name", name);
				params.put("sex", sex);
				params.put("age", age);
				params.put("telphone", phone);
				params.put("counts", num);
				params.put("date", date);
				client.post(url, params, responseHandler);
			}

			break;
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The body is parsed as JSON with an integer "str". 1 shows a toast and finishes.
			// Other codes give no feedback, and a parse failure is only logged.
			String re = new String(responseBody);
			JSONObject jb;
			try {
				jb = new JSONObject(re);
				int code = jb.getInt("str");
				if (code == 1) {
					showToast("提交成功");
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		};

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			
		}
	

	};
}
