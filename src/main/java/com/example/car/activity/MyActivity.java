/*
 * Builds the user's account screen: a header view with points, member level, name and avatar above
 * a list of menu rows. onStart reloads these values from SharePerUntils each time the screen is
 * shown and starts a points request. EventBus events tagged "red" either add points or set the
 * adapter's red-dot state, which is also saved in preferences when the message row is opened.
 * Header buttons and list rows open other screens, and sign-in posts to the server. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.car.adapter.MyAdapter;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.IntegralAsyn;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.RoundView;
import com.example.car.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyActivity extends BaseActivty implements XListView.IXListViewListener,
		View.OnClickListener {

	private XListView mListview;
	private MyAdapter adapter;
	private View item;
	private TextView tvIntegral, tvMyvip, tvName;
	private RoundView imgHead;
	private SharePerUntils share;
	/**
	 * The points value read in onStart. The "red" handler adds to this value instead of reading
	 * preferences again.
	 */
	private int integral;
	private long userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_my);
		share = new SharePerUntils();

		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, so values changed on other screens appear
		// when the user comes back.
		integral = share.getInteger(this);
		tvIntegral.setText("积分: " + integral);
		// Level 0, 2 and 4 set the label. Any other value leaves the label as it was, and only
		// level 4 hides the upgrade entry.
		int type = share.getUserlevel(this);
		if (type == 0) {// 普通会员
			tvMyvip.setText("普通会员");
		} else if (type == 2) {// 认证会员
			tvMyvip.setText("认证会员");
		} else if (type == 4) {// 高级会员
			tvMyvip.setText("高级会员");
			// 高级会员隐藏升级入口
			item.findViewById(R.id.tv_myactivity_go).setVisibility(View.GONE);
		}
		// 获取用户的积分
		userId = share.getUsertId(MyActivity.this);
		// Starts a points request for this user id. How its result is used is handled inside
		// IntegralAsyn.
		IntegralAsyn.getInstance().respon(mContext, userId);
		// 获取用户姓名
		String nickName = share.getNickName(MyActivity.this);
		tvName.setText(nickName);
		// 获取头像url
		String headImg = share.getheadImg(MyActivity.this);
		// An empty stored path loads nothing. Otherwise the path is appended to the host, so it is
		// expected to start with a slash.
		if (!headImg.equals("")) {
			ImageLoader.getInstance().displayImage("http://www.carshop.example" + headImg, imgHead);
		}

	}

	/**
	 * @param state
	 *            EventBus 获取消息红点
	 */
	@Subscriber(tag = "red")
	public void name(int state) {
		// State 4 means points were earned: it shows points plus 5 and stores that value, so 20
		// becomes 25. State 1 turns the red dot on, and any other state sets it to 2.
		if (state == 4) {
			int value = integral + 5;
			tvIntegral.setText("积分: " + value);
			// This local object shadows the share field but writes through the same preferences
			// helper.
			SharePerUntils share = new SharePerUntils();
			share.setIntegral(MyActivity.this, value);
		} else if (state == 1) {
			adapter.setState(1);
			mListview.setAdapter(adapter);
		} else {
			adapter.setState(2);
			mListview.setAdapter(adapter);
		}
	}

	private void initView() {
		mListview = (XListView) findViewById(R.id.mylistview);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setXListViewListener(this);
		adapter = new MyAdapter(this);
		// The red-dot state saved earlier is restored, so the dot survives restarts until the
		// message row is opened.
		int isRed = share.getIsRed(mContext);
		adapter.setState(isRed);
		mListview.setAdapter(adapter);
		// This header holds the profile widgets, so every lookup below uses item and not the
		// activity layout.
		item = LayoutInflater.from(this).inflate(
				R.layout.headview_list_myactivity, null);
		mListview.addHeaderView(item);

		item.findViewById(R.id.layout_activitymy_collect).setOnClickListener(
				this);// 我的收藏

		tvIntegral = (TextView) item.findViewById(R.id.tv_headview_integral);
		tvIntegral.setOnClickListener(this);
		tvMyvip = (TextView) item.findViewById(R.id.tv_myac_vip);
		imgHead = (RoundView) item.findViewById(R.id.img_activtymy_head);
		imgHead.setOnClickListener(this);
		tvName = (TextView) item.findViewById(R.id.tv_activtym_name);

		item.findViewById(R.id.img_activitymy_back).setOnClickListener(this);
		item.findViewById(R.id.layout_myactivity_approve).setOnClickListener(
				this);
		item.findViewById(R.id.layout_myactivity_sign).setOnClickListener(this);
		item.findViewById(R.id.img_activitymy_setting).setOnClickListener(this);
		item.findViewById(R.id.layout_activitymy_collect).setOnClickListener(
				this);
		item.findViewById(R.id.layout_activitymy_buy).setOnClickListener(this);
		item.findViewById(R.id.layout_activitymy_car).setOnClickListener(this);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent in = new Intent();
				// arg2 is the list position, and it counts header views such as the one added
				// above, so these cases are positions, not adapter indexes.
				switch (arg2) {
				// Opening messages clears the red dot both in the adapter and in preferences, so
				// later visits start with state 2.
				case 2:
					adapter.setState(2);
					adapter.notifyDataSetChanged();
					share.setIsRed(mContext, 2);
					in.setClass(MyActivity.this, MyMessActivity.class);
					in.putExtra("name", "mess");
					in.putExtra("state", "user");
					startActivity(in);
					break;
				case 3:
					in.setClass(MyActivity.this, MyBillActivity.class);
					startActivity(in);
					break;
				case 4:
					in.setClass(MyActivity.this, MyMoneyActivity.class);
					startActivity(in);
					break;
				case 5:
					in.setClass(MyActivity.this, MyVipActivity.class);
					startActivity(in);
					break;
				case 6:
					in.setClass(MyActivity.this, MySubscribeActivity.class);
					in.putExtra("state", "sub");
					startActivity(in);
					break;
				case 7:
					in.setClass(MyActivity.this, MyPostActivity.class);
					startActivity(in);
					break;
				case 8:
					in.setClass(MyActivity.this, My4SActivity.class);
					startActivity(in);
					break;
				case 9:
					in.setClass(MyActivity.this, Approve4sActivity.class);
					startActivity(in);
					break;
				case 10:
					in.setClass(MyActivity.this, StoreGoActivity.class);
					startActivity(in);
					break;
				case 11:
					in.setClass(MyActivity.this, FriendActivity.class);
					startActivity(in);
					break;
				}

			}
		});

	}

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	private void getData() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_activitymy_back:
			finish();
			break;
		case R.id.img_activitymy_setting:
			intent.setClass(this, SettingActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.img_activtymy_head:
			intent.setClass(this, AccountActivity.class);
			startActivity(intent);

			break;
		case R.id.layout_myactivity_approve:
			// 认证会员 普通会员
			intent.setClass(this, MyVipActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_headview_integral:

			intent.setClass(this, IntegralActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_myactivity_sign:

			// 签到
			params.put("memid", userId);
			SharePerUntils share = new SharePerUntils();
			String name = share.getNickName(mContext);
			params.put("name", name);
			String signUrl = "http://www.carshop.example/api/AppData/SignIn";
			cilent.post(signUrl, params, AsynHttpUntil.respon(9, this));
			break;
		case R.id.layout_activitymy_collect:
			intent.setClass(mContext, MySubscribeActivity.class);
			intent.putExtra("state", "collect");
			startActivity(intent);

			break;
		case R.id.layout_activitymy_buy:
			intent.setClass(mContext, MyOrderActivtiy.class);
			startActivity(intent);

			break;
		case R.id.layout_activitymy_car:
			intent.setClass(this, MyCarInsureOrderActivtiy.class);
			startActivity(intent);
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with register in onCreate so EventBus no longer delivers "red" events to this
		// finished activity.
		EventBus.getDefault().unregister(this);
	}
}
