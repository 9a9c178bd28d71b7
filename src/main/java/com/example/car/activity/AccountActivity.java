/*
 * Loads the signed-in member's profile when the screen opens, fills the form with it, and posts
 * the edited profile back when the save button is pressed. One shared responseHandler handles both
 * requests, and the `state` field tells it which reply has arrived. The birthday is read from the
 * static PopWindow.Brithday, which is cleared on create. The head image string comes in through
 * UpdateImgUI. If either request fails, the account layout is swapped for a no-network background.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.car.entity.AccountBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.PopWindow;
import com.example.car.view.RoundView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends PhotoBaseActivity implements
		View.OnClickListener {
	private EditText name;
	private EditText nickname;
	private TextView tvPhone, tvBrithday;
	private RadioButton man, woman;
	private RadioGroup rg;
	/**
	 * Sex code sent to the server: 1 for the man button, 2 for the woman button, the same values
	 * the load reply uses. It defaults to 1 if nothing is checked.
	 */
	int sexState = 1;
	private RoundView headImg;
	private long userId;
	/**
	 * Set to 0 while the screen loads and to 1 by the save button, so onSuccess parses the next
	 * reply as a save result instead of a profile.
	 */
	private int state = 0;
	private String names;
	SharePerUntils share;
	/**
	 * String form of the picked head image, set by UpdateImgUI. It stays null until a photo is
	 * picked, and is sent as "headimg" on save.
	 */
	private String imgStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		share = new SharePerUntils();
		initView();
		// Clears the static birthday so that a save sends only a date set after this screen
		// opened.
		PopWindow.Brithday = null;
		userId = new SharePerUntils().getUsertId(this);
		// params is the inherited request map; the same memid key is put again at save time.
		params.put("memid", userId);
		String url = "http://www.carshop.example/api/AppData/MyMemberInfo";
		cilent.post(url, params, responseHandler);
		dialogs.setMessage("正在加载");
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		Button finish = (Button) findViewById(R.id.bt_login);
		finish.setText("保存");
		finish.setOnClickListener(this);
		tvBrithday = (TextView) findViewById(R.id.tv_acc_brithday);
		tvBrithday.setOnClickListener(this);

		tvPhone = (TextView) findViewById(R.id.tv_account_phone);
		name = (EditText) findViewById(R.id.et_activityaccount_name);
		nickname = (EditText) findViewById(R.id.et_activityaccount_nickname);
		man = (RadioButton) findViewById(R.id.rb_man);
		woman = (RadioButton) findViewById(R.id.rb_woman);
		headImg = (RoundView) findViewById(R.id.tv_account_headimg);
		findViewById(R.id.layout_account_headimg).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_right)).setText("地址");
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		findViewById(R.id.layout_activityaccount_phone)
				.setOnClickListener(this);
		findViewById(R.id.layout_activityaccount_alertpass)
				.setOnClickListener(this);
        findViewById(R.id.layout_activityaccount_adress)
                .setOnClickListener(this);
		((TextView) findViewById(R.id.tv_content)).setText("账户设置");
		rg = (RadioGroup) findViewById(R.id.account_rg);
		// Keeps sexState in step with the checked radio button. This includes checks made in code
		// when the profile loads.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_man:
					sexState = 1;
					break;
				case R.id.rb_woman:
					sexState = 2;
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		Intent in = new Intent();
		switch (view.getId()) {
		case R.id.layout_account_headimg:
			// Opens the base class dialog for changing the head image.
			dialog.show();
			break;
		case R.id.tv_acc_brithday:
			PopWindow pop = new PopWindow();
			pop.setCon(this);
			pop.setTvChangeContent(tvBrithday);
			pop.showYearView();
			break;
		case R.id.layout_activityaccount_phone:
			in.setClass(this, ChangePhoeActivity.class);
			startActivity(in);
			break;
		case R.id.layout_activityaccount_alertpass:
			in.setClass(this, AlertPassActivity.class);
			startActivity(in);
			break;
		case R.id.bt_login:
			// Must be set before posting, because the shared handler decides how to parse the
			// reply from this flag.
			state = 1;
			// The trimmed nickname is kept in `names` so it can be written to shared preferences
			// when the save succeeds.
			names = nickname.getText().toString().trim();
			String RealName = name.getText().toString();
			params.put("memid", userId);
			params.put("NickName", names);
			params.put("Sex", sexState);
			params.put("RealName", RealName);
			// Null if no birthday was picked on this screen, because onCreate cleared it.
			params.put("BrithDay", PopWindow.Brithday);
			params.put("headimg", imgStr);
			String url = "http://www.carshop.example/api/AppData/ModifyMemberInfo";
			cilent.post(url, params, responseHandler);
			break;
        case R.id.tv_left:
            finish();
            break;
        case R.id.layout_activityaccount_adress:
        case R.id.layout_right:
            in.setClass(this, AdressActivity.class);
            startActivity(in);
            break;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			dialogs.dismiss();
			String json = new String(responseBody);
			Gson gson = new Gson();
			// state 1: reply to the save request; otherwise the profile load
			if (state == 1) {
				try {
					JSONObject obj = new JSONObject(json);
					// A "str" of 1 means the save succeeded. Any other value shows the server's
					// "msg" text as a toast.
					long mark = obj.getInt("str");
					String cons = obj.getString("msg");
					if (mark == 1) {
						showToast("修改成功");
						// Stores the new nickname and the returned msg through SharePerUntils
						// before closing the screen.
						share.setUserId(AccountActivity.this, 0, names, "",
								cons, "");
						AccountActivity.this.finish();
					} else {
						showToast(cons);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Type type = new TypeToken<AccountBean>() {
				}.getType();
				AccountBean bean = gson.fromJson(json, type);
				String str = bean.getStr();
				// A "str" of "0" means there is no profile, so the form stays empty. Otherwise
				// only the first data entry is used.
				if (!str.equals("0")) {
					AccountBean.DataEntity data = bean.getData().get(0);
					String datas = data.getBrithday();
					// An empty birthday shows a prompt. A non-empty one is shortened through
					// tools.SubString with a length of 8.
					if (datas.equals("")) {
						tvBrithday.setText("请选择出生日期");
					} else {
						tvBrithday.setText(tools.SubString(datas, 8));
					}
					nickname.setText(data.getNickname());
					name.setText(data.getRealname());
					ImageLoader imgloader = ImageLoader.getInstance();
					// The head image path in the reply is relative, so the site host is put in
					// front of it.
					imgloader.displayImage(
							"http://www.carshop.example" + data.getHeadimg(),
							headImg);
					tvPhone.setText("绑定手机  " + data.getMobilephone());
					String sex = data.getSex();
					// Checking a button fires the group listener, so sexState follows the loaded
					// value. Codes other than "1" and "2" leave the radio group untouched.
					if (sex.equals("1")) {
						man.setChecked(true);
					} else if (sex.equals("2")) {
						woman.setChecked(true);
					}
				}
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			dialogs.dismiss();
			// Used for both the load and the save failure; the form is cleared and cannot be used
			// until the screen is reopened.
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_account);
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);
		}

	};

	/**
	 * Shows the picked bitmap right away and keeps its string for the next save.
	 */
	@Override
	public void UpdateImgUI(Bitmap bmp, String str) {
		headImg.setImageBitmap(bmp);
		imgStr = str;
	}

}
