/*
 * Chooses between a first-launch image carousel and a timed splash screen, then routes the user
 * onward. onCreate starts the push SDK and reads the "frist" flag from the private "state"
 * preferences. If the flag is set, initViewpager shows an auto-playing four-image pager and clears
 * the flag at once. Otherwise a splash image shows for 3000 ms, then the stored login state picks
 * MainActivity or StoreMainActivtiy and sets the push tags and alias. onResume and onPause keep
 * isForeground in step with the push SDK's resume and pause calls.
 */
package com.example.car.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.example.car.untils.JPushSetTag;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.AutoPlayManager;
import com.example.car.view.ImageIndicatorView;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

//欢迎界面
public class WelcomeActivty extends BaseActivty {

	/**
	 * Built in onCreate and used by both the splash path and the carousel path to send push tags
	 * and an alias.
	 */
	private JPushSetTag setTag;
	/**
	 * True only between onResume and onPause of this activity.
	 */
	public static boolean isForeground = false;
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Static, but onCreate overwrites it from preferences before reading it, so its initial value
	 * has no effect.
	 */
	private static Boolean stateFrist = true;
	private SharedPreferences share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		JPushInterface.init(getApplicationContext());
		setTag = new JPushSetTag(this);
		share = getSharedPreferences("state", Context.MODE_PRIVATE);
		// A missing key defaults to true, so a fresh install takes the carousel path.
		stateFrist = share.getBoolean("frist", true);
		if (stateFrist) {
			this.initViewpager();
		} else {
			((ImageView) findViewById(R.id.welcom_img))
					.setVisibility(View.VISIBLE);
			findViewById(R.id.welcome_viewpager).setVisibility(View.GONE);
			// The Handler is created on the UI thread, so run() executes there after the 3000 ms
			// delay.
			new Handler().postDelayed(new Runnable() {
				private String ph;

				@Override
				public void run() {
					String state = new SharePerUntils()
							.getUserLogin(WelcomeActivty.this);
					Intent intent = new Intent();
					ph = String.valueOf(new SharePerUntils()
							.getUsertId(mContext));
					// "1" or "" leads to MainActivity with tags "1,2", and only "1" also sets the
					// alias. Any other value, such as "0", leads to StoreMainActivtiy with alias
					// and tags "0,2".
					if (state.equals("1") || state.equals("")) {
						intent.setClass(WelcomeActivty.this, MainActivity.class);
						// 设置极光推送的tag值，将用户id和状态值发送过去
						setTag.settag("1,2");
						if (state.equals("1")) {
							setTag.setAlias(ph);
						}
					} else {
						setTag.setAlias(ph);
						setTag.settag("0,2");
						intent.setClass(WelcomeActivty.this,
								StoreMainActivtiy.class);
					}
					startActivity(intent);
					// Finishing removes the splash from the back stack, so Back does not return to
					// it.
					WelcomeActivty.this.finish();
				}
			}, 3000);
		}

	}

	/**
	 * Set only on the carousel path by initViewpager.
	 */
	private AutoPlayManager autoBrocastManager;
	private ImageIndicatorView advPager;

	// 初始化viewpager
	private void initViewpager() {
		advPager = (ImageIndicatorView) findViewById(R.id.view_pagers);
		advPager.setEnabled(false);
		advPager.setFocusable(false);
		autoBrocastManager = new AutoPlayManager(advPager);
		List<String> pics = new ArrayList<String>();
		pics.add("drawable://2130837779");
		pics.add("drawable://2130837780");
		pics.add("drawable://2130837781");
		pics.add("drawable://2130837782");
		this.initViewpager(pics);
		// The flag is cleared and committed as soon as the carousel is built, so the next launch
		// takes the splash path even if the user never taps through.
		stateFrist = false;
		SharedPreferences.Editor edit = share.edit();
		edit.putBoolean("frist", stateFrist);
		// commit() writes synchronously on the UI thread.
		edit.commit();
	}

	// viewpager初始化
	private void initViewpager(List<String> advPicss) {
		/** 设置自动播放 **/
		advPager.setupLayoutByDrawable(advPicss);
		advPager.show();
		autoBrocastManager.setBroadcastEnable(true);
		autoBrocastManager.setBroadcastTimeIntevel(3000, 3000);
		advPager.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
			@Override
			public void OnItemClick(View v, int position) {
				// Tapping the fourth image (index 3) only installs a click listener on viewGroup.
				// The navigation itself runs on a later tap of viewGroup.
				if (position == 3) {
					findViewById(R.id.viewGroup).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String ph = String.valueOf(new SharePerUntils().getUsertId(mContext));
									String state =  new SharePerUntils().getUserLogin(WelcomeActivty.this);
									// 设置极光推送的tag值，将用户id和状态值发送过去
		  							setTag.settag("1,2");
									if (state.equals("1")) {
										setTag.setAlias(ph);
									}
									Intent intent = new Intent(
											WelcomeActivty.this,
											MainActivity.class);
									startActivity(intent);
									WelcomeActivty.this.finish();
								}
							});
				}
			}
		});

	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		JPushInterface.onResume(mContext);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		JPushInterface.onPause(mContext);
	}

	/**
	 * Pages a fixed list of views, using each view as its own page key.
	 */
	private final class AdvAdapter extends PagerAdapter {
		private List<View> views = null;

		public AdvAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter saves no pager state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
