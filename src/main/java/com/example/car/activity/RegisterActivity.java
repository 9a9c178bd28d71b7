/*
 * Handles both account registration and password recovery on one screen, chosen by the "state"
 * intent extra. Tapping the get-code text posts the phone number to the send-code endpoint. It
 * also disables that tap until the shared responseHandler either restores it or starts a
 * countdown. The submit button checks the phone, password, code and, when registering, the
 * repeated password, then posts either to the register endpoint through that same handler or to
 * the recovery endpoint through a separate handler. The register field tells the shared handler
 * which request it is answering, so it must be set before each post. While the activity lives, an
 * SMS content observer fills the code field from incoming messages.
 */
package com.example.car.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.entity.LoginBean;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.CountDownButtonHelper;
import com.example.car.untils.JPushSetTag;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivty implements View.OnClickListener {
	private EditText etPhone;
	private EditText etCode;
	private TextView time;
	private EditText editPass;
	/**
	 * Intent extra "state": the value "register" selects registration mode, and any other value
	 * selects the password-recovery layout. initView calls equals on it, so the extra has to be
	 * supplied.
	 */
	private String state;
	SharePerUntils share;
	private EditText edInviteCode;// 邀请码
	/**
	 * Phone text captured on every click; after a successful registration the success handler
	 * stores it.
	 */
	private String telphone;
	private JPushSetTag setTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		share = new SharePerUntils();
		setTag = new JPushSetTag(this);
		initView();
		// Observes the whole SMS provider tree, with descendants included, so a new inbox message
		// triggers SmsContent.onChange; onDestroy unregisters this same instance.
		content = new SmsContent(new Handler());
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, content);
	}

	SmsContent content;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(content);
	}

	private void initView() {
		etPhone = (EditText) findViewById(R.id.edit_register_phone);
		etCode = (EditText) findViewById(R.id.edit_register_code);
		edInviteCode = (EditText) findViewById(R.id.edit_activityRegister_invitecode);

		TextView name = (TextView) findViewById(R.id.tv_content);
		TextView right = (TextView) findViewById(R.id.tv_right);
		time = (TextView) findViewById(R.id.tv_getcode);
		time.setOnClickListener(this);
		findViewById(R.id.tv_xie).setOnClickListener(this);
		LinearLayout layoutDeal = (LinearLayout) findViewById(R.id.layout_activityRegister_deal);
		editPass = (EditText) findViewById(R.id.edit_Register_pass);
		twoEditPass = (EditText) findViewById(R.id.edit_Register_Twopass);
		right.setVisibility(View.INVISIBLE);
		state = getIntent().getStringExtra("state");
		// Registration shows the agreement, the invite code and both password fields; recovery
		// hides the invite code, the agreement and the confirmation field.
		if (state.equals("register")) {
			name.setText("注册");
			layoutDeal.setVisibility(View.VISIBLE);
			editPass.setVisibility(View.VISIBLE);
			edInviteCode.setVisibility(View.VISIBLE);
		} else {
			edInviteCode.setVisibility(View.GONE);
			layoutDeal.setVisibility(View.GONE);
			editPass.setVisibility(View.VISIBLE);
			name.setText("找回密码");
			twoEditPass.setVisibility(View.GONE);
		}
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);

	}

	/**
	 * Tells responseHandler which request it is answering: "code" for a send-code post, "register"
	 * for a submit.
	 */
	private String register = "register";

	@Override
	public void onClick(View arg0) {
		telphone = etPhone.getText().toString();
		switch (arg0.getId()) {
		case R.id.tv_getcode:
			// Set before the post so that onSuccess and onFailure take the code branch.
			register = "code";
			if (telphone.equals("")) {
				showToast("请输入手机号码");
			} else if (!Tool.isPhoneNumberRight(this, telphone)) {
				showToast("请输入正确的手机号码");
			} else {
				// Resets the wrong-code counter that the submit path checks, so a freshly
				// requested code allows new attempts.
				share.setCodeCount(mContext, 0);
					String getCodeUrl = "http://www.autoapp.example/api/AppData/SendCode";
					params.put("telphone", telphone);
				// Removes the listener so a second code cannot be requested while this one is
				// pending; the handler reattaches it on failure or when the countdown ends.
				time.setOnClickListener(null);
				cilent.post(getCodeUrl, params, responseHandler);
			}
			break;
		case R.id.tv_xie:
			Intent in = new Intent(mContext, XieyiaActivtiy.class);
			startActivity(in);
			break;
		case R.id.bt_login:
			register = "register";
			String code = etCode.getText().toString();
			if (telphone.equals("")) {
				showToast("请输入手机号码");
			} else {
				String pass = editPass.getText().toString();
				if (pass.equals("")) {
					showToast("请输入密码");
				} else {
					if (code.equals("")) {
						showToast("请输入验证码");
					} else if (!Tool.isPhoneNumberRight(this, telphone)) {
						showToast("请输入正确的手机号码");
					} else {
						String twoPass = twoEditPass.getText().toString();
						// The confirmation field exists only in registration mode; break leaves
						// the switch without posting anything.
						if (state.equals("register")) {

							if (!twoPass.equals(pass)) {
								showToast("请确认两次密码输入是否一致");
								break;
							}

						}
						params.put("pwd", pass);
						params.put("code", code);
						if (state.equals("register")) {
							// Each -2 reply raises this counter in onSuccess. After six mismatched
							// replies the count is 6, so further submits are blocked until the
							// code is requested again, which resets it to 0.
							if (share.getCodeCount(mContext) > 5) {
								showToast("验证码无效，请重新获取");
								break;
							}

							String loginUrl = "http://www.autoapp.example/api/AppData/MemberRegister";
							params.put("telphone", telphone);
							params.put("usercode", edInviteCode.getText().toString());

							cilent.post(loginUrl, params, responseHandler);
						} else {
							// 找回密码
							params.put("tel", telphone);
							String findUrl = "http://www.autoapp.example/api/AppData/FindPwd";
							// Recovery replies go to a helper handler built with 4 and this
							// activity, not to responseHandler, so the register field plays no
							// part in them.
							cilent.post(findUrl, params, AsynHttpUntil.respon(4, this));
						}
					}
				}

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
		// Server status read from the "str" field. If parsing fails, it keeps the value from the
		// previous reply, which starts at 0.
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
			if (register.equals("code")) {
				if (mark != 1) {// 失败
					showToast("获取验证码失败");
					time.setOnClickListener(RegisterActivity.this);
				} else {
					// Runs a countdown on the get-code text; its finish callback restores the
					// label and the click listener.
					CountDownButtonHelper count = new CountDownButtonHelper(time, "发送验证码", 60, 1);
					count.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

						@Override
						public void finish() {
							time.setText("获取验证码");
							time.setOnClickListener(RegisterActivity.this);
						}
					});
					count.start();
				}
			} else {
				// Any positive status counts as success. The same JSON is parsed again as
				// LoginBean, and its first data entry supplies the user details that are stored.
				if (mark > 0) {
					// 注册成功
					share.setPhone(mContext, telphone);
					showToast("注册成功");
					Gson gson = new Gson();
					Type type = new TypeToken<LoginBean>() {
					}.getType();
					// Takes the first data entry, so a success reply has to contain at least one.
					LoginBean.DataEntity entity = gson.<LoginBean> fromJson(json, type).getData().get(0);
					setTag.setAlias(String.valueOf(entity.getId()));
					share.setUserId(RegisterActivity.this, entity.getId(), entity.getNickname(), entity.getUserlevel(), entity
							.getHeadimg(), entity.getQrcode());
					// Sets result code 2 for the caller, then opens MainActivity and finishes this
					// screen.
					setResult(2);
					setTag.settag("1,2");
					share.setUserLogin(RegisterActivity.this, "1");
					share.setIntegral(mContext, entity.getIntegration());
					Intent i = new Intent(RegisterActivity.this, MainActivity.class);
					startActivity(i);
					finish();
				} else if (mark == -2) {
					showToast("验证码和手机不匹配");
					int count = share.getCodeCount(mContext);
					// Counts mismatched-code replies for the limit checked before the next
					// register post.
					share.setCodeCount(mContext, count + 1);
				} else if (mark == -1) {
					showToast("注册失败，请稍后重试");
				} else if (mark == -3) {
					showToast("该手机号码已经注册过");

				} else if (mark == 0) {
					showToast("注册失败");

				}
			}

		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			showToast("数据请求失败");
			// Only the send-code request removed the listener, so only that case puts it back.
			if (register.equals("code")) {
				time.setOnClickListener(RegisterActivity.this);
			}
		}
	};

	/**
	 * Scans for runs of digits and dots and returns the last run that is exactly four characters
	 * long, or "" if there is none. For example, "code 1234, valid 10 min" gives "1234"; a run
	 * like "12345" is skipped.
	 */
	public static String getDynamicPassword(String str) {
		Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
		Matcher m = continuousNumberPattern.matcher(str);
		String dynamicPassword = "";
		while (m.find()) {
			if (m.group().length() == 4) {
				System.out.print(m.group());
				dynamicPassword = m.group();
			}
		}
		return dynamicPassword;
	}

	/**
	 * On any SMS change, looks for the newest unread inbox message from three fixed senders,
	 * trying them in order until one yields rows, and writes the four-character code from its body
	 * into the code field.
	 */
	class SmsContent extends ContentObserver {
		private Cursor cursor = null;

		public SmsContent(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body" },
					" address=? and read=?", new String[] { "1065509370011", "0" }, "_id desc");// 按id排序
			if (cursor == null || cursor.getCount() <= 0) {
				cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body" },
						" address=? and read=?", new String[] { "1069090004055", "0" }, "_id desc");// 按id排序
			}
			if (cursor == null || cursor.getCount() <= 0) {
				cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body" },
						" address=? and read=?", new String[] { "10690260151992", "0" }, "_id desc");// 按id排序
			}
			if (cursor != null && cursor.getCount() > 0) {
				ContentValues values = new ContentValues();
				values.put("read", "1");
				// The cursor starts before the first row, and the query sorts by _id descending,
				// so this moves to the newest message.
				cursor.moveToNext();
				int smsbodyColumn = cursor.getColumnIndex("body");
				String smsBody = cursor.getString(smsbodyColumn);
				etCode.setText(getDynamicPassword(smsBody));
			}
			// The cursor is closed here only below Ice Cream Sandwich; on newer versions it is
			// left to the activity that manages it through managedQuery.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH && cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Password confirmation field, used only in registration mode.
	 */
	private EditText twoEditPass;

}
