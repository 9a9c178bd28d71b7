/*
 * Runs a lucky draw. The start button posts a draw request, limited to three per calendar day by a
 * date and a counter kept in SharePerUntils. A winning reply shows a coupon that can be claimed;
 * any other reply credits two points. Claiming posts a second request through the same handler,
 * which reads each reply according to the state field set just before the post. A failed request
 * dismisses the progress dialog and rebinds the start button.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.entity.DialBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.Circleview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.utils.Log;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DialActivity extends BaseActivty implements View.OnClickListener {
	private Button bt;
	private TextView tvGet;
	private TextView tvMoney, tvTime, tvEndTime, tvName;
	LinearLayout layoutAward;
	Circleview view;

	/**
	 * map is keyed by these values with their positions as values. Because 4 appears twice, the
	 * later put wins and map maps 4 to 4, not to 1.
	 */
	int[] index = { 0, 4, 9, 7, 4, 8, 1, 10 };

	private HashMap<Integer, Integer> map;
	SharePerUntils share;
	private long userId;
	/**
	 * Id of the last won coupon, sent as ticketid when the coupon is claimed.
	 */
	private String dialId;
	private int state;//0抽奖  1领取

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dial);
		share = new SharePerUntils();
		map = new HashMap<Integer, Integer>();
		for (int i = 0; i < index.length; i++) {
			map.put(index[i], i);
		}
		initView();

		bt = (Button) findViewById(R.id.begin_btn);
		bt.setOnClickListener(this);
	}

	private void initView() {
		/* 隐藏右上角 */
		TextView ivSet = (TextView) findViewById(R.id.tv_right);
		ivSet.setVisibility(View.INVISIBLE);
		/* 设置标题头 */
		TextView tvTitle = (TextView) findViewById(R.id.tv_content);
		tvTitle.setText("转幸运");
		findViewById(R.id.tv_left).setOnClickListener(this);
		tvGet = (TextView) findViewById(R.id.tv_dial_get);
		tvGet.setOnClickListener(this);
		tvMoney = (TextView) findViewById(R.id.tv_dial_money);
		tvTime = (TextView) findViewById(R.id.tv_dial_time);
		tvEndTime = (TextView) findViewById(R.id.tv_dial_endtime);
		tvName = (TextView) findViewById(R.id.tv_dial_name);
		layoutAward = (LinearLayout) findViewById(R.id.layout_award);
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		private int end;

		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			Gson gson = new Gson();
			Type type = new TypeToken<DialBean>() {
			}.getType();
			// state 0 means the reply is a draw result; any other value means a claim result.
			if (state==0) {
				DialBean bean = gson.fromJson(json, type);
				Log.i("", "--json" + json);
				// str "1" means a coupon was won. Any other value is treated as a consolation
				// prize and adds two to the stored points.
				if (bean.getStr().equals("1")) {
					/** 抽奖成功 */
					tvGet.setOnClickListener(DialActivity.this);
					DialBean.DataEntity entity = bean.getData().get(0);
					String supType = entity.getSup_type();
					/**奖券类型*/
					if (!supType.equals("")) {
						int ticketType = Integer.parseInt(supType);
					}
					layoutAward.setVisibility(View.VISIBLE);
					String price = entity.getPrice();
					// The last five characters of price are cut off, so "20.0000" shows as "￥20元".
					tvMoney.setText("￥"+ price.substring(0, price.length() - 5) + "元");
					tvGet.setText("领取");
					tvEndTime.setText("结束时间: "+ tools.SubString(entity.getValidityend(), 8));
					tvTime.setText("开始时间: "+ tools.SubString(entity.getValiditystar(), 8));
					tvName.setText(entity.getSup_name());
					dialId = entity.getId();
					dialog.dismiss();
				} else {
					dialog.dismiss();
					showToast("恭喜获得2积分");
					int integral = share.getInteger(mContext);
					share.setIntegral(mContext,integral+2);
				}

			} else {
				try {
					JSONObject obj = new JSONObject(json);
				    // The claim reply's msg is always shown, whether or not the claim succeeded.
				    long val = obj.getInt("str");
				    String cons = obj.getString("msg");
				    showToast(cons);
				    // Only a successful claim detaches the listener, so the same coupon cannot be
				    // claimed twice. A failed claim stays clickable.
				    if (val==1) {
				    	tvGet.setText("已领取");
				    	tvGet.setOnClickListener(null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			dialog.dismiss();
			// The start button is rebound so the user can try again after a failed request.
			bt.setOnClickListener(DialActivity.this);
			dialog.dismiss();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.begin_btn:
			/*判断今天是否已经抽过三次了 */
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  ");       
			Date curDate =  new Date(System.currentTimeMillis()-10000);
			String str = formatter.format(curDate); 
			long oldTime;
			try {
				// The time ten seconds ago is formatted to a date only and parsed back, so oldTime
				// is the start of that day. A stored day that differs from it resets the counter
				// to 0.
				oldTime = formatter.parse(str).getTime();
				long time = share.getNowData(mContext);
				if (oldTime != time) {
					share.setNowData(mContext,oldTime,0);
				}
				int count =share.getNowDataCoun(mContext);
				if (count>=3) {
					showToast("每天只能抽三次");
					return;
				}  else{
					userId = share.getUsertId(this);
					if (userId != 0) {
						// The counter is raised before the request is sent, so a draw counts
						// toward the limit of three even if the request later fails.
						share.setNowData(mContext,oldTime,count+1);
						/* 开始抽奖 */
						state = 0;
						layoutAward.setVisibility(View.INVISIBLE);
						params.put("memid", userId);
						params.put("supid", 0);
						String url = "http://api.shop-server.example/api/AppData/Discount";
						cilent.post(url, params, responseHandler);
						dialog.show("正在抽奖，请稍等");
					} else {
						showToast("没有登录呢，先去登录吧");
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
				
			
			break;
			/* 领奖券 */
		case R.id.tv_dial_get:
			// Claiming reuses userId from the last draw click and sends dialId as the ticket.
			state = 1;
			params.put("memid", userId);
			params.put("ticketid", dialId);
			String getUrl = "http://api.shop-server.example/api/AppData/DiscountSuc";
			cilent.post(getUrl, params, responseHandler);

			break;

		default:
			break;
		}
	}

	

}
