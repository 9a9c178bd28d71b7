/*
 * Records a sale for a scanned member card or coupon at the current store. The "state" extra picks
 * the mode: 1 means a coupon whose entity arrives as a serializable extra and whose value fills
 * the locked discount field; otherwise the "id" extra is a member id and the member's level is
 * fetched and shown. Pressing the confirm button checks the three price fields and posts them with
 * the store id and name to the coupon or member-card endpoint. The activity registers itself with
 * EventBus on creation.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.entity.StoreUserCilopBean;
import com.example.car.entity.StoreUserCilopBean.DataEntity;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class StoreUserCilpActivity extends BaseActivty implements OnClickListener {

	private TextView name;

	private EditText etDiscount;

	private EditText etSave;

	private EditText EtOriginalcost;

	private TextView tvName;

	private String names;

	private LinearLayout layout;
	/**
	 * Member level code from the level request; forwarded to PublicGridActivity when the member
	 * detail is opened.
	 */
	private int type;

	private TextView tvVip;

	private EditText etRealPlay;

	private float realPay;

	private Button bt;
	SharePerUntils share;
	private TextView tvVipCon;

	private TextView tvCountName;

	/**
	 * 1 for coupon mode, anything else for member-card mode; read from the intent after initView.
	 */
	private int state;
	private String Userid;

	private String urls;

	private LinearLayout vipLayout;

	private String price;

	private StoreUserCilopBean.DataEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_usercilp);
		// Views must be bound here before the mode branch below fills or hides them.
		initView();
		state = getIntent().getIntExtra("state", 0);
		Userid = getIntent().getStringExtra("id");
		// Coupon mode hides the member-level rows and replaces the default title set in initView.
		if (state == 1) {
			name.setText("使用优惠券");
			findViewById(R.id.tv_discount).setVisibility(View.INVISIBLE);
			vipLayout.setVisibility(View.GONE);
			tvVipCon.setVisibility(View.GONE);
			tvCountName.setText("优惠券抵用");
			entity = (DataEntity) getIntent().getExtras()
					.getSerializable("entity");
			String prices = entity.getPrice();
			// Drops the last five characters of the price string, the same trimming as on the scan
			// screen.
			price = prices.substring(0, prices.length() - 5);
			etDiscount.setText(price);
			// TYPE_NULL stops the keyboard from opening, so the coupon value cannot be edited.
			etDiscount.setInputType(InputType.TYPE_NULL);
		} else {
			// Member mode asks the server for the member's level, and responseHandler maps it to a
			// label.
			String userCilp = "http://www.carstore.example/api/AppData/SweepMmberUserLevel";
			params.put("memid", Userid);
			cilent.post(userCilp, params, responseHandler);
			tvVipCon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in = new Intent(StoreUserCilpActivity.this,
							PublicGridActivity.class);
					in.putExtra("state", 18);
					// The id extra must parse as a long, otherwise parseLong throws when this is
					// tapped.
					in.putExtra("id", Long.parseLong(Userid));
					in.putExtra("type", type);
					startActivity(in);
				}
			});

		}

	}

	private void initView() {
		((TextView) findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		name = (TextView) findViewById(R.id.tv_content);
		layout = (LinearLayout) findViewById(R.id.layout_user);
		vipLayout = (LinearLayout) findViewById(R.id.layout_vip);
		tvName = (TextView) findViewById(R.id.tv_usercilp_name);
		tvVip = (TextView) findViewById(R.id.tv_vip_type);
		tvVipCon = (TextView) findViewById(R.id.tv_vip_con);
		etSave = (EditText) findViewById(R.id.edit_save);
		tvCountName = (TextView) findViewById(R.id.tv_discountname);
		etRealPlay = (EditText) findViewById(R.id.edit_real_pay);
		EtOriginalcost = (EditText) findViewById(R.id.edit_Originalcost);
		etDiscount = (EditText) findViewById(R.id.edit_discount);
		share = new SharePerUntils();
		names = share.getSupName(this);
		tvName.setText(names);
		name.setText("使用会员卡");
		findViewById(R.id.tv_left).setOnClickListener(this);
		bt = (Button) findViewById(R.id.bt_login);
		bt.setText("确定使用");
		bt.setOnClickListener(this);

		EtOriginalcost.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean keyon) {

			}
		});

	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			Log.i("", "--json" + json);

			try {
				JSONObject obj = new JSONObject(json);
				if (obj.getLong("str") == 1) {
					type = obj.getInt("msg");
					// Levels 0 and 1 show the normal label, 2 and 3 the certified label, any other
					// value the senior label.
					if (type == 0 || type == 1) {
						tvVip.setText("普通会员");
					} else if (type == 2 || type == 3) {
						tvVip.setText("认证会员");
					} else {
						tvVip.setText("高级会员");
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
		}

	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.bt_login:
			long suiId = share.getSupId(this);
			String save = etSave.getText().toString();
			String cost = EtOriginalcost.getText().toString();
			String relay = etRealPlay.getText().toString();
			// Each empty field stops submission with its own toast; the checks run in the order
			// cost, savings, paid.
			if (cost.equals("")) {
				showToast("请输入原价");
				break;
			}
			if (save.equals("")) {
				showToast("请输入节省价格");
				break;
			}
			if (relay.equals("")) {
				showToast("请输入实际支付价格");
				break;
			}
			params.put("supid", suiId);
			params.put("supname", names);
			params.put("Originalcost", cost);
			params.put("CostSavings", save);
			params.put("PaymentAmount", relay);

			// Coupon use sends the coupon id and its owner from the entity; member use sends the
			// scanned member id.
			if (state == 1) {
				params.put("tid", entity.getId());
				params.put("memid", entity.getUser_id());
				urls = "http://www.carstore.example/api/AppData/UseCoupons";
			} else {
				// Submission is blocked while the discount field still holds the same text as the
				// prompt toast.
				if(etDiscount.getText().toString().equals("请输入折扣")){
					showToast("请输入折扣");
					break;
				}
				params.put("memid", Userid);
				urls = "http://www.carstore.example/api/AppData/SweepMmberCard";
			}

			// The reply is handled by the AsynHttpUntil handler created with code 7 for this
			// activity.
			cilent.post(urls, params,
					new AsynHttpUntil().respon(7, StoreUserCilpActivity.this));
			break;
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}

	}

}
