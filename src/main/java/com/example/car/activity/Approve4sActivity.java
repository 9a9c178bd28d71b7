/*
 * Collects the details and two photos needed to apply for 4S engineer status, then submits them.
 * On start it fetches the member's level and stores UserType in shared preferences. The submit
 * button reads that value to refuse members who are already approved or under review. Each photo
 * slot tracks its own state, so the single UpdateImgUI callback knows which image view and upload
 * string to fill.
 */
package com.example.car.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.PopWindow;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4s认证（升级工程师）
 */
public class Approve4sActivity extends PhotoBaseActivity implements
		View.OnClickListener {

	/**
	 * Public static defaults sent as cityId and areaId on submit; because they are public and
	 * static, other classes can replace them before the request is built.
	 */
	public static int cityId = 297;
	public static int areaId = 2320;
	private TextView tvWorkAdress;
	private LinearLayout layoutTitle;
	private ImageView img1;
	private ImageView img2;
	private Button bt;
	private String imgStr1;
	private String imgStr2;
	private EditText etFirmName;
	private EditText etDetailsAdress;
	private EditText etPhone;
	private EditText etName;
	private EditText etqq;
	/**
	 * Photo slot states: 0 means no image, 1 means waiting for the next picked photo, and 2 means
	 * a photo is held in imgStr1 or imgStr2.
	 */
	private int stateimg1 = 0;
	private int stateimg2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve4s);
		initView();
		long userId = new SharePerUntils().getUsertId(this);
		params.put("memid", userId);
		String url = "http://www.carapp.example/api/AppData/MemInfoLevel";
		cilent.post(url, params, responseHandler);
	}

	private void initView() {
		layoutTitle = (LinearLayout) findViewById(R.id.layout_approve_workaadress);
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		img1 = (ImageView) findViewById(R.id.layout_activtiyappro4s_picture);
		img1.setOnClickListener(this);
		img2 = (ImageView) findViewById(R.id.layout_activtiyappro4s_picture2);
		img2.setOnClickListener(this);
		tvWorkAdress = (TextView) findViewById(R.id.tv_approve_workaadress);
		tvWorkAdress.setOnClickListener(this);
		bt = (Button) findViewById(R.id.bt_login);
		bt.setText("提交");

		bt.setOnClickListener(this);
		etName = (EditText) findViewById(R.id.edit_approve4s_name);
		etPhone = (EditText) findViewById(R.id.edit_approve4s_phone);
		etqq = (EditText) findViewById(R.id.edit_approve4s_qq);
		etFirmName = (EditText) findViewById(R.id.edit_approve4s_firmname);
		etDetailsAdress = (EditText) findViewById(R.id.edit_approve4s_details_adress);
		((TextView) findViewById(R.id.tv_content)).setText("认证资料");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_approve_workaadress:
			PopWindow pop = new PopWindow();
			pop.setTvChangeContent(tvWorkAdress);
			pop.showApprovesCityPOp(this, layoutTitle);
			break;
		case R.id.layout_activtiyappro4s_picture:
			stateimg1 = 1;
			// Marks this slot as the target and takes the other out of waiting, keeping 2 if it
			// already has a photo, so only one slot receives the next image.
			stateimg2 = imgStr2 == null ? 0 : 2;
			dialog.show();
			break;
		case R.id.layout_activtiyappro4s_picture2:
			stateimg2 = 1;
			stateimg1 = imgStr1 == null ? 0 : 2;
			dialog.show();
			break;
		case R.id.bt_login:
			long userId = new SharePerUntils().getUsertId(this);

			String name = etName.getText().toString();
			String phone = etPhone.getText().toString();
			String qq = etqq.getText().toString();
			String work = etFirmName.getText().toString();
			String detailsAdress = etDetailsAdress.getText().toString();
			// Fields are checked in order and only the first problem is shown; empty text fails,
			// but whitespace passes.
			if (name.equals("")) {
				showToast("请输入姓名");
			} else if (phone.equals("")) {
				showToast("请输入电话");
			} else if (qq.equals("")) {
				showToast("请输入qq");
			} else if (work.equals("")) {
				showToast("请输入公司名称");
			} else if (detailsAdress.equals("")) {
				showToast("请输入详细地址");
			} else if (imgStr1 == null) {
				showToast("请上传4s店执照");
			} else if (imgStr2 == null) {
				showToast("请上传技师证书");
			} else {
				// The type is the value last stored in preferences, normally by this screen's
				// level request: "2" stops an approved engineer, "1" stops a pending application,
				// and anything else continues.
				String type = new SharePerUntils().getUser(this);
				if (type.equals("2")) {
					showToast("已经是4s工程师了");
					return;
				} else if (type.equals("1")) {
					showToast("正在审核中，请耐心等待");
					return;
				}
				String url = "http://www.carapp.example/api/AppData/Certified";
				params.put("telphone", phone);
				params.put("name", name);
				params.put("qq", qq);
				params.put("companyName", work);
				params.put("address", detailsAdress);
				// Province is a fixed value, unlike city and area.
				params.put("provinceId", "23");
				params.put("cityId", cityId);
				params.put("areaId", areaId);
				params.put("img1", imgStr1);
				params.put("img2", imgStr2);
				params.put("memid", userId);

				// params is the activity's shared object, so these keys join the memid already put
				// there in onCreate.
				cilent.post(url, params, new AsynHttpUntil().respon(
						14, this));
			}
			break;
		case R.id.tv_left:
			finish();
			break;
		}

	}

	/**
	 * Copies the bitmap and its string into whichever slot is in state 1 and moves that slot to 2;
	 * if no slot is waiting, the photo is dropped.
	 */
	@Override
	public void UpdateImgUI(Bitmap bmp, String str) {
		if (stateimg1 == 1) {
			img1.setImageBitmap(bmp);
			imgStr1 = str;
			stateimg1 = 2;
		}
		if (stateimg2 == 1) {
			img2.setImageBitmap(bmp);
			imgStr2 = str;
			stateimg2 = 2;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			Log.i("", "--json" + json);
			try {
				JSONObject object = new JSONObject(json);
				// A missing UserType throws JSONException, which is only printed, so the stored
				// type stays as it was.
				String UserType = object.getString("UserType");
				new SharePerUntils().setUserType(Approve4sActivity.this,
						UserType);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}

	};
}
