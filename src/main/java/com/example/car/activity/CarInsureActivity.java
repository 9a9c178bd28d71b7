/*
 * Collects a car owner's personal, vehicle and policy details for an insurance quote, checks them,
 * and posts them with a driving-licence image string as form parameters. initView inflates a
 * header form into the main layout and wires every click and switch to this activity. onClick
 * dispatches by view id to pickers, photo capture and submission, while onCheckedChanged keeps the
 * transfer and loan flags current. The image string arrives through UpdateImgUI, which must run
 * before submission can pass its checks. After a successful post, responseHandler keeps the
 * returned id in the static mark and opens PublicGridActivity in mode 14.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.LoadingDialog;
import com.example.car.view.LongYearView;
import com.example.car.view.PopWindow;
import com.example.car.view.UISwitchButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.text.ParseException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInsureActivity extends PhotoBaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private Button btFinish;
	/**
	 * Shared picker helper reused for city, sex, document type and the two single-date pickers;
	 * each use first points it at the TextView it should fill.
	 */
	PopWindow popWindow;
	private EditText editName;
	private EditText editPapers;
	private EditText editPhone;
	private EditText editMailbox;
	private EditText editPlate;
	private EditText editCode;
	private EditText editEngine;
	private EditText editModel;
	private EditText editCarryPass;
	private TextView tvSex;
	private LinearLayout layoutSex;
	private TextView tvPapers;
	private LinearLayout layoutPapers;
	private TextView tvCity;
	private LinearLayout layoutCity;
	private ImageView img1;
	private ImageView img2;
	private TextView tvPlateNum;
	private TextView tvNoPlateNum;
	private LoadingDialog dialogs;
	/**
	 * Set from the "str" field of a successful quote response; being public static, it outlives
	 * this instance and can be read from other classes.
	 */
	public static long mark;
	/**
	 * "1" while the plate tab is selected and "0" for the no-plate tab; it is sent as CarNewOld.
	 */
	String carNewOld = "1";
	private TextView tvStartDay;
	private TextView tvEffectDay;
	private TextView tvTransferOwnershipday;
	/**
	 * Starts at "1" and changes only through car_switch1 callbacks in onCheckedChanged.
	 */
	private String IsTransferCar = "1";
	/**
	 * Starts at "1" and changes only through car_switch2 callbacks.
	 */
	private String isLoan = "1";
	/**
	 * Expiry text after slash-to-dash conversion and Tool.getTime; overwritten on every submit
	 * that passes the earlier field checks, even if the photo check then fails.
	 */
	public static String ForceEndTime;
	private String TransferCarTime;
	/**
	 * Photo slot last tapped: 0 until a tap, then 1 or 2; submission goes ahead only when it is 1.
	 */
	private int state;
	/**
	 * Raw expiry text from tvEffectDay, emptied when it still shows the picker placeholder.
	 */
	public static String ForceTime;
	/**
	 * Image string handed over by UpdateImgUI; null until a photo is delivered, and submission
	 * stops while it is null.
	 */
	private String imgStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinsure);
		this.popWindow = new PopWindow();
		// Both helpers are created before initView wires the listeners that use them.
		this.dialogs = new LoadingDialog(this);
		initView();

	}

	private void initView() {
		// Hides the title bar's right action; the left action is wired as back.
		this.findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.tv_left).setOnClickListener(this);
		this.img1 = (ImageView) this.findViewById(R.id.img_photo1);
		this.img1.setOnClickListener(this);
		this.img2 = (ImageView) this.findViewById(R.id.img_photo2);
		// The second photo slot starts hidden and this class never makes it visible again.
		this.img2.setVisibility(View.GONE);
		this.img2.setOnClickListener(this);
		// The bt_login button is relabelled as the quote button; onClick treats its id as submit.
		btFinish = (Button) this.findViewById(R.id.bt_login);
		btFinish.setText("获取精准报价");
		btFinish.setOnClickListener(this);

		this.findViewById(R.id.tv_activitycar_example)
				.setOnClickListener(this);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflated with no parent, so its fields must be looked up on headView: the activity
		// cannot find them until addView attaches it further down.
		View headView = mInflater.inflate(R.layout.head_carinsure, null);
		LinearLayout layoutHead = (LinearLayout) this
				.findViewById(R.id.layout_head_car);
		// 证件类型
		tvPapers = (TextView) headView.findViewById(R.id.tv_activity_papers);
		layoutPapers = (LinearLayout) headView
				.findViewById(R.id.headlayout_activity_papers);
		layoutPapers.setOnClickListener(this);
		tvSex = (TextView) headView.findViewById(R.id.headtv_car_sex);
		layoutSex = (LinearLayout) headView.findViewById(R.id.headlayout_car_sex);
		layoutSex.setOnClickListener(this);
		editName = (EditText) headView.findViewById(R.id.edit_carnmae);
		editPapers = (EditText) headView.findViewById(R.id.edit_carpapers);
		editPhone = (EditText) headView.findViewById(R.id.edit_carphone);
		editMailbox = (EditText) headView.findViewById(R.id.edit_carmailbox);
		// These vehicle fields belong to the activity layout itself, so they are found directly.
		editPlate = (EditText) this.findViewById(R.id.edit_carplate);
		editCode = (EditText) this.findViewById(R.id.edit_carcode);
		editEngine = (EditText) this.findViewById(R.id.edit_carengine);
		editModel = (EditText) this.findViewById(R.id.edit_carmodel);
		editCarryPass = (EditText) this.findViewById(R.id.edit_carcarrypass);

		UISwitchButton switchB = (UISwitchButton) this
				.findViewById(R.id.car_switch1);
		switchB.setOnCheckedChangeListener(this);
		((UISwitchButton) this.findViewById(R.id.car_switch2)).setOnCheckedChangeListener(this);
		tvCity = (TextView) this.findViewById(R.id.tv_carsure_city);
		layoutCity = (LinearLayout) this.findViewById(R.id.layout_carsure_city);
		layoutCity.setOnClickListener(this);
		tvStartDay = (TextView) this.findViewById(R.id.tv_car_startday);
		this.findViewById(R.id.layout_car_startday).setOnClickListener(this);
		tvEffectDay = (TextView) this.findViewById(R.id.tv_car_effectday);
		this.findViewById(R.id.layout_car_effectday).setOnClickListener(this);
		tvTransferOwnershipday = (TextView) this
				.findViewById(R.id.tv_car_transferownership);
		this.findViewById(R.id.layout_car_transferownership).setOnClickListener(
				this);
		TextView title = (TextView) this.findViewById(R.id.tv_content);
		title.setText("惠车险");
		layoutHead.addView(headView);
		this.findViewById(R.id.layout_car_platenumber).setOnClickListener(this);
		this.findViewById(R.id.layout_car_noplatenumber).setOnClickListener(
				this);
		this.findViewById(R.id.tv_phone).setOnClickListener(this);
		tvPlateNum = (TextView) this.findViewById(R.id.tv_car_platenumber);
		tvNoPlateNum = (TextView) this.findViewById(R.id.tv_car_noplatenumber);

	}

	@Override
	public void onClick(View arg0) {
		// Built for every click but used only by the example-image case.
		Intent in = new Intent();
		switch (arg0.getId()) {
		case R.id.layout_carsure_city:
			popWindow.setTvChangeContent(tvCity);
			// Pop-up type 7 fills tvCity; the same popWindow serves type 6 for tvSex and type 5
			// for tvPapers.
			popWindow.initOrderPop(7, this, layoutCity);
			break;

		case R.id.img_photo1:
			// dialog is inherited from PhotoBaseActivity; state records which slot asked, though
			// UpdateImgUI always fills img1.
			dialog.show();
			state = 1;
			break;
		case R.id.img_photo2:
			dialog.show();
			state = 2;
			break;
		// The two plate tabs act as a toggle by swapping backgrounds and setting carNewOld.
		case R.id.layout_car_platenumber:
			tvPlateNum.setBackgroundResource(R.drawable.car_selector);
			tvNoPlateNum.setBackgroundResource(R.drawable.car_noselector);
			carNewOld = "1";
			editPlate.setEnabled(true);
			this.findViewById(R.id.layout_plate).setVisibility(View.VISIBLE);
			break;
		case R.id.layout_car_noplatenumber:
			tvPlateNum.setBackgroundResource(R.drawable.car_noselector);
			tvNoPlateNum.setBackgroundResource(R.drawable.car_selector);
			// Hiding the plate row keeps any text already typed in editPlate, and that text is
			// still sent as CarNum.
			carNewOld = "0";
			this.findViewById(R.id.layout_plate).setVisibility(View.GONE);

			break;
		// 行车证例图
		case R.id.tv_activitycar_example:
			in.setClass(this, PublicGridActivity.class);
			// PublicGridActivity takes a mode number in the "state" extra: 6 here, 14 after a
			// successful quote.
			in.putExtra("state", 6);
			startActivity(in);
			break;
		// 初次登记日期
		case R.id.layout_car_startday:
			popWindow.setCon(this);
			popWindow.setTvChangeContent(tvStartDay);
			popWindow.showYearView();
			break;
		// 到期时间
		case R.id.layout_car_effectday:
			// A fresh LongYearView is built on each tap and given both tv_timestart_end and
			// tvEffectDay to fill.
			LongYearView year = new LongYearView();
			TextView tvSE = (TextView) this.findViewById(R.id.tv_timestart_end);
			year.setCon(this);
			year.setTvEndTime(tvSE);
			year.setTvChangeContent(tvEffectDay);
			year.showView();
			break;
		case R.id.layout_car_transferownership:
			popWindow.setCon(this);
			popWindow.setTvChangeContent(tvTransferOwnershipday);
			popWindow.showYearView();
			break;
		case R.id.tv_phone:
			tools.Phone("000-00000000", mContext);
			break;
		case R.id.headlayout_car_sex:
			popWindow.setTvChangeContent(tvSex);
			popWindow.initOrderPop(6, this, layoutSex);
			break;
		case R.id.bt_login:
			// 车主名字
			String nameCon = editName.getText().toString();
			if (nameCon.equals("")) {
				showToast("请输入姓名");
				return;
			}
			// 证件类型
			String paper = tvPapers.getText().toString();
			// 证件类型标识
			String idType;
			// Any document label other than the ID-card one maps to "2".
			if (paper.equals("身份证")) {
				idType = "1";
			} else {
				idType = "2";
			}
			String papersCon = editPapers.getText().toString();
			if (papersCon.equals("")) {
				showToast("请输入证件号码");
				return;
			}
			try {
				// IDCardValidate runs for every document type, but only an ID-card failure blocks;
				// if it throws ParseException, the trace is printed and the check counts as
				// passed.
				if (!Tool.IDCardValidate(papersCon) && idType.equals("1")) {
					showToast("请输入正确的证件号码");
					return;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			// 电话
			String phoneCon = editPhone.getText().toString();
			if (phoneCon.equals("") || !Tool.isPhoneNumberRight(this, phoneCon)) {
				showToast("请输入正确的手机号码");
				return;
			}
			// 邮箱
			String mailboxCon = editMailbox.getText().toString();
			if (mailboxCon.equals("") || !Tool.isEmail(mailboxCon)) {
				showToast("请输入正确的邮箱");
				return;
			}
			// 车牌
			String plateCon = editPlate.getText().toString();
			if (plateCon.equals("") && carNewOld.equals("1")) {
				plateCon = "";
			}
			// 车架号
			String codeCon = editCode.getText().toString();
			// 发动机号
			String engineCon = editEngine.getText().toString();
			// 初次登记日期
			String RegisterTime = tvStartDay.getText().toString();
			// An unchosen picker still shows its placeholder, which is replaced by an empty string
			// so it is not sent as a date.
			if (RegisterTime.equals("请选择时间")) {
				RegisterTime = "";
			}
			// 品牌车型
			String modelCon = editModel.getText().toString();
			// 核载人数
			String carryPassCon = editCarryPass.getText().toString();
			// 到期时间
			ForceTime = tvEffectDay.getText().toString();
			if (ForceTime.equals("请选择时间")) {
				ForceTime = "";
			}

			String sexS = tvSex.getText().toString();
			TransferCarTime = tvTransferOwnershipday.getText().toString();
			// 是否过户
			if (TransferCarTime
							.equals("请选择时间")) {
				// Unlike the other dates, an unpicked transfer date becomes null rather than
				// empty.
				TransferCarTime = null;
			}
			// Every "/" becomes "-" before Tool.getTime; an unpicked expiry reaches it as an empty
			// string.
			String ForceTimes = ForceTime.replace("/", "-");
			ForceEndTime = Tool.getTime(ForceTimes);
			String sex;
			// Any other sex label maps to "2".
			if (sexS.equals("男")) {
				sex = "1";
			} else {
				sex = "2";
			}
			// The photo check comes last, so ForceTime and ForceEndTime are already overwritten
			// when it fails.
			if (state != 1 || imgStr == null) {
				showToast("请上传行驶证照片");
				return;
			}
			String url = "http://www.carapp.example/api/AppData/AutoInsurance";
			RequestParams params = new RequestParams();
			SharePerUntils sp = new SharePerUntils();
			long userId = sp.getUsertId(this);
			params.put("MemberID", userId); // 用户id
			params.put("Name", nameCon); // 车主名字
			params.put("IDType", idType); // 证件标识1为身份证
			params.put("Num", papersCon); // 证件号码
			params.put("Sex", sex); // 性别
			params.put("BirthDate", "");// 出生年月日
			params.put("TelPhone", phoneCon); // 电话
			params.put("Email", mailboxCon);// 邮箱
			// CityId is 298 when the city text equals 咸阳市 and 297 for any other text, including an
			// unchosen one.
			params.put("CityId", tvCity.getText().toString().equals("咸阳市") ? 298 : 297);// 城市id
			params.put("CarNewOld", carNewOld);// 新旧车
			params.put("CarNum", plateCon);// 车牌号
			params.put("CarCode", codeCon);// 车架号
			params.put("EngineNum", engineCon);// 发动机号
			params.put("RegisterTime", RegisterTime); // 初次登记日期
			params.put("BrandType", modelCon);// 品牌车型
			params.put("Capacity", carryPassCon); // 核载人数
			params.put("ForceTime", ForceTime); // 车险到期时间
			params.put("ForceEndTime", ForceEndTime);// 带时间格式到期
			params.put("IsTransferCar", IsTransferCar); // 是否过户
			params.put("TransferCarTime", TransferCarTime); // 过户时间
			params.put("Loan", isLoan); // 是否有抵押借款
			params.put("DrivingImg1", imgStr);
			// A new client is created per submit and the response goes to the shared
			// responseHandler. The loading dialog is shown right after the post starts and is
			// dismissed only by that asynchronous callback.
			AsyncHttpClient cilent = new AsyncHttpClient();
			cilent.post(url, params, responseHandler);
			dialogs.show("正在查询，请稍等");
			break;
		// 返回
		case R.id.tv_left:
			finish();
			break;
		case R.id.headlayout_activity_papers:
			popWindow.setTvChangeContent(tvPapers);
			popWindow.initOrderPop(5, this, layoutPapers);
			break;
		default:
			break;
		}

	}

	/**
	 * Both callbacks dismiss the loading dialog first. On success, the body is parsed as JSON and
	 * its "str" long goes into mark before mode 14 opens; malformed JSON or a missing "str" only
	 * prints a trace, and the user stays on this screen.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialogs.dismiss();
			// new String(byte[]) decodes with the platform default charset.
			String json = new String(arg2);
			try {
				JSONObject obj = new JSONObject(json);
				mark = obj.getLong("str");
				Intent in = new Intent(CarInsureActivity.this,
						PublicGridActivity.class);
				in.putExtra("state", 14);
				startActivity(in);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialogs.dismiss();
			showToast("查询失败，请稍后重试");

		}
	};

	/**
	 * Overrides the PhotoBaseActivity hook: it always fills img1 and keeps the string that
	 * submission sends as DrivingImg1.
	 */
	@Override
	public void UpdateImgUI(Bitmap bmp, String str) {
		this.img1.setImageBitmap(bmp);
		this.imgStr = str;
	}

	/**
	 * Keeps the flags as "1" or "0" strings for the request. Turning the transfer switch off makes
	 * the transfer-date row invisible rather than gone, and any date already picked is still read
	 * and sent on submit.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.car_switch1:
			if (isChecked) {
				IsTransferCar = "1";
				this.findViewById(R.id.layout_car_transferownership)
						.setVisibility(View.VISIBLE);
			} else {
				this.findViewById(R.id.layout_car_transferownership)
						.setVisibility(View.INVISIBLE);
				IsTransferCar = "0";
			}
			break;
		case R.id.car_switch2:
			if (isChecked) {
				isLoan = "1";
			} else {
				isLoan = "0";
			}
			break;
		}

	}

}
