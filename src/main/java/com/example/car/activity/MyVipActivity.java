/*
 * Shows the member's name, avatar, points, QR code and a membership progress bar, all read from
 * SharePerUntils. initView fills in the fixed parts once. onStart reads the stored level each time
 * the screen comes to the front, colors the steps reached through initApprove and expertVip, and
 * sets state. The upgrade button then uses state to open either the upgrade form (state 0) or the
 * bank card form (state 1), waiting for a result.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.SharePerUntils;
import com.example.car.view.RoundView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

public class MyVipActivity extends BaseActivty implements View.OnClickListener{
	/**会员等级**/
	private TextView tvMyvip;
	/**提示**/
	private TextView tvCon;
	/**本地存储工具类**/
	private SharePerUntils share;
	/**升级布局**/
	private LinearLayout layoutApprove;
	/**
	 * Progress bar pieces: line1 and b2 mark the step to the second level, line2 and b3 the step
	 * to the third, and tvName2 and tvName3 label those steps.
	 */
	private TextView line1;
	private TextView b2;
	private TextView line2;
	private TextView b3;
	private TextView tvName2;
	private TextView tvName3;
	/**标记升级的状态**/
	private int state=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvip);
		share = new SharePerUntils();
		initView();
	}
	/**
	 * onStart runs after onCreate, so for levels 0 to 3 the state set here replaces the one
	 * initView set from the extras. Level 4 keeps the earlier value, but its upgrade button is
	 * hidden.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The stored levels are 0 ordinary, 1 ordinary awaiting certification, 2 certified, 3
		// certified awaiting senior, and 4 senior. The pending levels remove the click on the
		// upgrade button.
		int type = share.getUserlevel(this);
		//获取时刻的vip等级,判定vip类型
		switch (type) {
		case 0:
		case 1:
			//普通会员
			tvMyvip.setText("普通会员");
			state=0;
			if (type==1) {
				/**
				 * 当type==1时正在申请认证会员,审核中不可弹出升级页面
				 * */
				tvCon.setText("正在申请为认证会员，请耐心等待");
				// The listener is set only in initView, so once it is removed a pending
				// application cannot be resubmitted from this screen.
				layoutApprove.setOnClickListener(null);
			}
			break;
		case 2:
		case 3:
			/**
			 * 当type==2时(认证会员)
			 * **/
			//认证会员
			state=1;
			tvMyvip.setText("认证会员");
			if (type==3) {
				tvCon.setText("正在申请为高级会员，请耐心等待");
				layoutApprove.setOnClickListener(null);
			}else {
				tvCon.setText("升级为高级会员");
			}
			initApprove();
			break;
		case 4:
			//高级会员
			tvMyvip.setText("高级会员");
			//完成的情况
			initApprove();
			expertVip();
			break;
		}
		
	}
	
	private void initView() {
		findViewById(R.id.img_activitymy_setting).setVisibility(View.GONE);
		findViewById(R.id.img_activitymy_back).setOnClickListener(this);
		findViewById(R.id.layout_activityvip_upgrade).setOnClickListener(this);
		findViewById(R.id.layout_activitymy_coll).setVisibility(View.GONE);
		findViewById(R.id.tv_myactivity_go).setVisibility(View.GONE);
		//积分
		TextView tvIntegral = (TextView) findViewById(R.id.tv_headview_integral);
		tvIntegral.setOnClickListener(this);
		//昵称
		TextView tvName = (TextView) findViewById(R.id.tv_activtym_name);
		tvMyvip = (TextView) findViewById(R.id.tv_myac_vip);
		//头像
		RoundView imgHead = (RoundView) findViewById(R.id.img_activtymy_head);
		String nickname = share.getNickName(this);
		tvName.setText(nickname);
		String headimg = share.getheadImg(this);
		// The avatar is loaded only when a path is stored. That path is appended to the site
		// address.
		if (!headimg.equals("")) {
			ImageLoader.getInstance().displayImage("http://www.autotrade.example"+headimg, imgHead);
		}
		
		line1 = (TextView) findViewById(R.id.t1);
		b2 = (TextView) findViewById(R.id.b2);
		line2 = (TextView) findViewById(R.id.t2);
		b3 = (TextView) findViewById(R.id.b3);
		
		tvName2 = (TextView) findViewById(R.id.tv_name2);
		tvName3 = (TextView) findViewById(R.id.tv_name3);
		layoutApprove = (LinearLayout) findViewById(R.id.layout_activityvip_upgrade);
		tvCon = (TextView) findViewById(R.id.tv_myvip_approve_con);
		tvIntegral.setText("积分: "+share.getInteger(this));
		/**二维码**/
		ImageView img = (ImageView) findViewById(R.id.img_myvip_code);
		String url = share.getCode(this);
		if (!url.equals("")) {
			ImageLoader.getInstance().displayImage("http://www.autotrade.example"+url, img);
		}
		//intent判定是否为认证或者间接从我的页面过来
		if (getIntent().getExtras()!=null) {
			//进度条滚动
			initApprove();
			//状态改为1
			state=1;
		}
	}
	/**初始化升级**/
	private void initApprove() {
		// Colors the first step and the second label blue and turns the upgrade button orange.
		// This runs for certified and senior levels, and when extras are passed in.
		line1.setBackgroundColor(Color.parseColor("#1c4fcc"));
		b2.setBackgroundResource(R.drawable.activity_spot_blue);
		tvName2.setTextColor(Color.parseColor("#1c4fcc"));
		layoutApprove.setBackgroundColor(Color.parseColor("#ff8000"));
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_activityvip_upgrade:
			// State 1 (certified) opens the bank card form with request code 1. Any other state
			// opens the upgrade form with code 0.
			if (state==1) {
				//state=1,则跳转填写银行卡页面
				Intent in = new Intent(this, AddBankClipActivity.class);
				startActivityForResult(in, 1);
			}else {
				//其他情况state=0
				Intent in = new Intent(this, UpGradeActivity.class);
				startActivityForResult(in, 0);
			}
			break;
		case R.id.img_activitymy_back://返回
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Completes the progress bar up to the senior level and hides the upgrade button, so its click
	 * can no longer fire.
	 */
	private void expertVip() {
		line2.setBackgroundColor(Color.parseColor("#1c4fcc"));
		b3.setBackgroundResource(R.drawable.activity_spot_blue);
		layoutApprove.setVisibility(View.GONE);
		tvName3.setTextColor(Color.parseColor("#1c4fcc"));
	}
}
