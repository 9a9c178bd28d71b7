/*
 * Shows a checkout screen for the items passed in the intent under "bean", fetches the member's
 * default delivery address and submits the order. initView totals the item prices, takes the
 * largest freight, and wires the payment-method radio group and the points checkbox into the State
 * and reqIntegral fields. One response handler serves both the address request and the order
 * request, and the type field tells it which reply it is reading. A successful order either closes
 * the screen for cash on arrival or hands the order id to PayAllActivity for online payment.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.car.adapter.ConfirmOrderAdapter;
import com.example.car.entity.ConfirmOrderBean;
import com.example.car.entity.ConfirmOrderEntity;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivty implements
		View.OnClickListener {
	private ListView lvOrder;
	private int freight;
	private TextView tvAdress, tvPhone, tvPeople, tvActualPay,tvprice;
	/**
	 * Payment method sent as paymethod: 1 for cash on arrival, 2 for online payment. It stays
	 * online until the radio group changes it.
	 */
	private int State = 2;
	private String Conurl, aid,plistid;
	private SharePerUntils share;
	private long userId;
	private int integral;
	private float ins;
	/**
	 * type decides how responseHandler reads a reply: 1 means an order submission, and any other
	 * value means an address lookup. reqIntegral is the number of points sent with the order,
	 * either 0 or all stored points.
	 */
	private int type,reqIntegral;
	private int price,allPrice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_con_order);
		share = new SharePerUntils();
		initView();
		userId = share.getUsertId(this);
		// 获取收货人地址
		params.put("memid", userId);
		String url = "http://api.shop-server.example/api/AppData/AddressDefault";
		// params and cilent are inherited. memid stays in params, so onRestart can repost the same
		// request.
		cilent.post(url, params, responseHandler);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从地址管理返回后重新获取默认地址
		type = 0;
		// Resetting type makes the shared handler read the reply as an address again, which
		// refreshes aid after the user returns from address management.
		cilent.post("http://api.shop-server.example/api/AppData/AddressDefault", params, responseHandler);
	}

	private void initView() {
		// 隐藏右上角
		TextView ivSet = (TextView) findViewById(R.id.tv_right);
		ivSet.setVisibility(View.INVISIBLE);
		// 中间内容
		TextView tvTitileName = (TextView) findViewById(R.id.tv_content);
		//积分
		TextView tvIntegral = (TextView) findViewById(R.id.tv_order_integral);
		TextView tvUserIntegral = (TextView) findViewById(R.id.tv_order_urserIntegral);
		//商品总价
		tvprice = (TextView) findViewById(R.id.tv_order_allPrice);
		//运费
		TextView tvFreight = (TextView) findViewById(R.id.tv_order_freight);
		
		// 收货人地址
		tvAdress = (TextView) findViewById(R.id.tv_order_adress);
		// 手机
		tvPhone = (TextView) findViewById(R.id.tv_order_phone);
		// 收获人
		tvPeople = (TextView) findViewById(R.id.tv_order_people);
		// 商品列表
		lvOrder = (ListView) findViewById(R.id.lv_con_firm);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.tv_submit_order).setOnClickListener(this);
		findViewById(R.id.layout_con_order_adress).setOnClickListener(this);
		// 是否积分支付
		CheckBox ck = (CheckBox) findViewById(R.id.ck_con_order);
		// 选择支付方式
		RadioGroup rg = (RadioGroup) findViewById(R.id.rb_menthod);
		// 实际支付
		tvActualPay = (TextView) findViewById(R.id.tv_con_order_actualpay);
		// 设置标题头
		tvTitileName.setText("确认订单");
		// 确认详情
		@SuppressWarnings("unchecked")
		List<ConfirmOrderEntity> list = (List<ConfirmOrderEntity>) getIntent().getExtras().getSerializable("bean");
		ConfirmOrderAdapter orderAdapter = new ConfirmOrderAdapter(this, list);
		lvOrder.setAdapter(orderAdapter);
		Tool.setListViewHeightBasedOnChildren(lvOrder);
		// 计算价格
		ArrayList<Integer>listint = new ArrayList<Integer>();
		// Each item adds newprice times counts to price, and the item ids are joined with "-" into
		// plistid, so ids 7 and 9 give "7-9". The price, counts and freight fields must hold
		// integer strings, or parseInt throws.
		for (int i = 0; i < list.size(); i++) {
			/**商品*/
			price += Integer.parseInt(list.get(i).getNewprice()) * Integer.parseInt(list.get(i).getCounts());
			freight = Integer.parseInt(list.get(i).getFreight());
			// Every item's freight is collected so the maximum can be taken. An empty item list
			// would make Collections.max throw.
			listint.add(freight);
			if (i==0) {
				plistid=list.get(0).getId();
			}else{
				plistid=plistid+"-"+list.get(i).getId();
			}
		}
		/**运费*/
		
		freight=Collections.max(listint);
		/**所有*/
		allPrice = price +freight;
		// Freight is charged once, at the highest item rate: an item sum of 60 with freights 5 and
		// 8 gives allPrice 68. totals keeps this undiscounted sum for every submission.
		totals = allPrice;
		tvActualPay.setText("实际支付:" + String.valueOf(allPrice));
		tvprice.setText("￥" + String.valueOf(price));
		// With zero freight, the freight view keeps its layout text.
		if (freight != 0) {
			tvFreight.setText("￥" + String.valueOf(freight));
		}
		
		integral = share.getInteger(mContext);
		// With no stored points, the points row and its label are hidden.
		if (integral == 0) {
			findViewById(R.id.layout_order_urserIntegral).setVisibility(View.GONE);
			tvUserIntegral.setVisibility(View.GONE);
		}
		String in = String.valueOf(integral);
		tvIntegral.setText(in);
		// 100 points are worth 1 yuan, so 250 points give ins 2.5 and the label "可用250积分抵￥2.5元".
		ins = (float) integral / 100;
		tvUserIntegral.setText("可用" + in + "积分抵" + "￥" + ins + "元");
		// 选择支付方式
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_activity_cashonarrival:
					State = 1;
					break;
				case R.id.rb_activity_online:
					State = 2;
					break;
				default:
					break;
				}
			}
		});
		ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking the box spends all stored points. With allPrice 68 and ins 2.5 the
				// label shows 65.5, and a points value above the total clamps the shown amount to
				// 0.
				if (isChecked) {
					reqIntegral= integral;
					float pay = allPrice - ins;
					if (pay >= 0) {
						tvActualPay.setText("实际支付:"+String.valueOf(pay));
					}else {
						tvActualPay.setText("实际支付:0");
					}
					
				}else{
					reqIntegral=0;
					tvActualPay.setText("实际支付:"+String.valueOf(allPrice));
				}
			}
		});
	}

	   int totals;
	  
	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_submit_order:
			// 提交订单
			type = 1;
			String from = getIntent().getStringExtra("name");
		
			params.put("aid", aid);
			params.put("memid", userId);
			params.put("plistid", plistid);
			params.put("paymethod", State);
			params.put("integral",reqIntegral);
			// The amount to pay is read back from the label text, so it carries whatever points
			// discount the checkbox applied.
			String realTotal = tvActualPay.getText().toString().replace("实际支付:", "");
			params.put("totals", totals);
			// The "name" extra picks the endpoint. "shopcar" sends realtotals to AddOrder, and any
			// other value sends price to NowAddOrder.
			if (from.equals("shopcar")) {
				Conurl = "http://api.shop-server.example/api/AppData/AddOrder";
				params.put("realtotals", realTotal);	
			}else{
				params.put("price", realTotal);	
				Conurl = "http://api.shop-server.example/api/AppData/NowAddOrder";
			}
			cilent.post(Conurl, params,
					responseHandler);
			break;
		case R.id.layout_con_order_adress:
			//收货地址管理
			in.setClass(this, AdressActivity.class);
			startActivity(in);
			break;

		default:
			break;
		}
	}

	/**
	 * Failures are ignored, so a failed request leaves the screen as it was.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

		}

		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			String json = new String(responseBody);
			// Any type other than 1 means the reply is the default-address lookup.
			if (type != 1) {
				Gson gson = new Gson();
				Type type = new TypeToken<ConfirmOrderBean>() {
				}.getType();

				ConfirmOrderBean bean = gson.fromJson(json, type);
				// Only str "1" fills the recipient, address and phone from the first returned
				// address. aid, the address id later sent with the order, is set only here.
				if (bean.getStr().equals("1")) {
					ConfirmOrderBean.OrderEntity entity = bean.getData().get(0);
					tvPeople.setText(entity.getName());
					tvAdress.setText(entity.getAddress());
					tvPhone.setText(entity.getTelphone());
					aid = entity.getId();
				}
			}else{
				try {
					JSONObject obj = new JSONObject(json);
					// On success, stored points are set to 0 if any were sent, since all of them
					// were used. A str other than 1 shows the server's msg as a toast.
					if (obj.getInt("str")==1) {
							if (reqIntegral != 0) {
								share.setIntegral(mContext,0);
							}
							// Cash on arrival just closes the screen. Online payment stores msg,
							// which carries the order id, in MainActivity's static Orderid with
							// the pay kind "shop", then opens PayAllActivity with the shown
							// amount.
							if (State==1) {
								/**货到付款*/
								showToast("提交成功");
								finish();
							}else {
								/**在线支付*/
								MainActivity.Orderid = obj.getString("msg");
								MainActivity.isPay = "shop";
								Intent in = new Intent(ConfirmOrderActivity.this,PayAllActivity.class);
								in.putExtra("price", tvActualPay.getText().toString().replace("实际支付:", ""));
								startActivity(in);
								finish();
							}
					}else{
						showToast(obj.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
}
