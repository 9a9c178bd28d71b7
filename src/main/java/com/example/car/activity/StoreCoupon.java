/*
 * Collects the fields of a new shop coupon and posts them to the AddCoupons endpoint for the shop
 * stored in preferences. PopWindow.showStoreTime fills the start and end times into whichever
 * label was tapped. The submit button checks the fields in a fixed order and toasts about the
 * first one that is missing, so each tap shows at most one message. The shop id and name come from
 * SharePerUntils, and the reply goes to the AsynHttpUntil handler with code 7.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.PopWindow;
import com.taldatec.yf.car.R;

/**
 * 新建优惠券
 * 
 */
public class StoreCoupon extends BaseActivty implements View.OnClickListener{
	private TextView tvStartTime,tvEndTime,tvTitle,tvCounts,tvPrice,tvDes,tvLimit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initView();
	}
	private void initView() {
		TextView tvRight=(TextView) findViewById(R.id.tv_right);
		tvRight.setVisibility(View.INVISIBLE);
		TextView name=(TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		tvStartTime=(TextView) findViewById(R.id.tv_store_starttime);
		tvEndTime=(TextView) findViewById(R.id.tv_coupon_endtime);
		//标题
		tvTitle=(TextView) findViewById(R.id.edit_coupon_title);
		//数量
		tvCounts=(TextView) findViewById(R.id.edit_coupon_num);
		//限制
		tvLimit=(TextView) findViewById(R.id.edit_coupon_max);
		//面额
		tvPrice=(TextView) findViewById(R.id.edit_coupon_size);
		//规则
		tvDes=(TextView) findViewById(R.id.edit_coupon_con);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		Button bt=(Button) findViewById(R.id.bt_login);
		bt.setOnClickListener(this);
		name.setText("优惠券");
	}
	@Override
	public void onClick(View view) {
		// A new PopWindow is built on every click, but only the two time labels use it.
		PopWindow op=new PopWindow();
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_store_starttime:
			op.showStoreTime(this,tvStartTime);
			break;
		case R.id.tv_coupon_endtime:
			op.showStoreTime(this,tvEndTime);
			break;
		case R.id.bt_login:
			String title=tvTitle.getText().toString();
			String counts=tvCounts.getText().toString();
			String limit=tvLimit.getText().toString();
			String price=tvPrice.getText().toString();
			String dtstar=tvStartTime.getText().toString();
			String dtend=tvEndTime.getText().toString();
			String descption=tvDes.getText().toString();
			if(title.equals("")){
				showToast("请输入标题");
			}else if(counts.equals("")){
				showToast("请输入数量");
			}else if(limit.equals("")){
				showToast("请输入每人限领数量");
		    }else if(price.equals("")){
		    	showToast("请输入面额");
			}else if(dtstar.equals("请选择开始时候")){
				showToast("请选择开始时间");
		    }else if(dtend.equals("请选择结束时候")){
		    	showToast("请选择结束时间");
		    }else if(descption.equals("")){
		    	showToast("请输入使用规则");
		   }else{
			   String url="http://www.demoapp.example/api/AppData/AddCoupons";
			   SharePerUntils share=new SharePerUntils();
			   // The coupon is tied to the shop id and name saved in preferences, not to intent
			   // extras.
			   long supid=share.getSupId(this);
			   String supiName=share.getSupName(this);
			   params.put("supid", supid);
			   params.put("supname", supiName);
			   params.put("title", title);
			   // The count, per-person limit and face value are sent as the typed strings without
			   // parsing, so non-empty text of any kind passes the client checks.
			   params.put("counts", counts);
			   params.put("limit",limit );
			   params.put("price", price);
			   params.put("dtstar", dtstar);
			   params.put("dtend", dtend);
			   params.put("descption", descption);
			   cilent.post(url,params,new AsynHttpUntil().respon(7, this));
		   }
			break;
		default:
			break;
		}
	}
}
