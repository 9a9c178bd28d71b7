/*
 * Shows one web page in a WebView, chosen by the "state" intent extra, which also sets the title
 * text. Several list pages share a URL prefix built in onCreate from the city id, FragHome's
 * coordinates and the "adress" extra, with a type code appended. Pages call back into the app
 * through JavaScripe, registered as "BkJsBridge", to open detail screens, finish, return to
 * MainActivity or hand a phone number to Tool. Both the title's left button and the back key step
 * back through web history before finishing. A load error replaces the layout's contents with a
 * no-network background.
 */
package com.example.car.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.fragment.FragHome;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.PopWindow;
import com.taldatec.yf.car.R;

@SuppressLint("SetJavaScriptEnabled")
public class PublicGridActivity extends BaseActivty implements View.OnClickListener {

	private WebView webView;
	/**
	 * A state with no case (for example 0, the default, or 21) leaves the WebView without any URL
	 * loaded.
	 */
	private int state;
	/** 共有部分的网址 */
	private String AllUrls;
	/** 城市id */
	private int cityId;
	/** 地址 */
	private String adress;
	/** 用户id */
	private long userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public);

		adress = getIntent().getStringExtra("adress");
		// 城市id
		cityId = PopWindow.cityId;
		// When PopWindow.cityId is 0, the city id falls back to 297.
		if (PopWindow.cityId == 0) {
			cityId = 297;

		}
		// The prefix ends in "&type=", so each case appends its own code; state 2, for example,
		// loads the prefix plus "1".
		AllUrls = "http://www.carservice.example/WebApp/SuppliersList?CityId="
				+ cityId + "&AreaId=" + "0" + "&Longitude=" + FragHome.lon
				+ "&Latitude=" + FragHome.lat + "&PtAddress=" + adress
				+ "&type=";
		initView();
	}

	/**
	 * 作用：控件初始化
	 */
	private void initView() {
		@SuppressWarnings("static-access")
		TextView right = (TextView) this.findViewById(R.id.tv_right);
		right.setVisibility(View.INVISIBLE);
		TextView name = (TextView) this.findViewById(R.id.tv_content);
		SharePerUntils share = new SharePerUntils();
		// userid is sent as memid only in cases 16 and 17.
		userid = share.getUsertId(PublicGridActivity.this);
		this.findViewById(R.id.tv_left).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.public_webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// 滚动条
		webView.setVerticalScrollBarEnabled(false);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.layout_public);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// removeAllViews removes the WebView itself from the layout, so after an error
				// only the car_nonet background remains and nothing here reloads it.
				layout.removeAllViews();
				layout.setBackgroundResource(R.drawable.car_nonet);
			}
		});

		// The bridge is registered before any page loads. Cases 5 and 23 remove it before loading
		// their pages, so those pages cannot call JavaScripe.
		webView.addJavascriptInterface(new JavaScripe(), "BkJsBridge");

		state = getIntent().getIntExtra("state", 0);
		switch (state) {
		// 今日半价
		case 1:
			name.setText("今日五折");
			// Unlike AllUrls, which sends the city as CityId with AreaId 0, this page receives the
			// city id as AreaId.
			webView.loadUrl("http://www.carservice.example/WebApp/TodayHalfOff?"
					+ "&AreaId=" + cityId + "&Longitude=" + FragHome.lon
					+ "&Latitude=" + FragHome.lat + "&PtAddress=" + adress);
			break;
		// 汽车美容
		case 2:
			name.setText("汽车美容");
			webView.loadUrl(AllUrls + "1");
			break;
		// 惠加油
		case 3:
			name.setText("惠加油");
			webView.loadUrl(AllUrls + "2");
			break;
		// 快修快保
		case 4:
			name.setText("快修快保");
			webView.loadUrl(AllUrls + "10");
			break;
		// 查违章
		case 5:
			findViewById(R.id.layout_title_layout).setVisibility(View.GONE);
			webView.removeJavascriptInterface("BkJsBridge");
			webView.loadUrl("http://chaweizhang.eclicks.cn/webapp/index?appid=YOUR_APP_ID&nsukey=YOUR_NSUKEY");
			break;
		// 惠车险
		case 6:
			name.setText("惠车险");
			webView.loadUrl("http://www.carservice.example/WebApp/AutoInsuranceExample");
			break;
		// 关于我们
		case 7:
			name.setText("关于我们");
			webView.loadUrl("http://www.carservice.example/WebApp/SystemSettings?id=96429868845");
			break;

		// 吃喝玩乐
		case 8:
			name.setText("吃喝玩乐");
			webView.loadUrl(AllUrls + "4");
			break;
		case 9:
			name.setText("休闲娱乐");
			webView.loadUrl(AllUrls + "7");
			break;

		case 10:
			name.setText("时尚丽人");
			webView.loadUrl(AllUrls + "8");
			break;

		case 11:
			name.setText("美容健身");
			webView.loadUrl(AllUrls + "9");
			break;
		case 12:
			name.setText("惠出游");
			webView.loadUrl("http://www.carservice.example/WebApp/TravelList");
			break;
		// 4s专区
		case 13:
			name.setText("4S专区");
			webView.loadUrl(AllUrls + "6");
			break;
		case 14:
			name.setText("惠车险");
			webView.loadUrl("http://www.carservice.example/WebApp/AutoInsurance?ID="
					+ CarInsureActivity.mark);

			break;
		case 15:
			name.setText("资讯");
			webView.loadUrl("http://www.carservice.example/WebApp/NewsList");
			break;
		case 16:
			name.setText("待审核");
			// State 16 reads "id" as a String, while states 17 to 20 read it as a long;
			// getLongExtra returns 0 if the caller stored another type.
			String id = getIntent().getStringExtra("id");
			webView.loadUrl("http://www.carservice.example/WebApp/OrderShowH?id="
					+ id + "&memid=" + userid);
			break;
		case 17:
			name.setText("我要预约");
			long Merid = getIntent().getLongExtra("id", 0);
			webView.loadUrl("http://www.carservice.example/WebApp/GotoReservation?id="
					+ Merid + "&memid=" + userid);
			break;
		case 18:
			name.setText("会员详情");
			long Merids = getIntent().getLongExtra("id", 0);
			int type = getIntent().getIntExtra("type", 0);
			webView.loadUrl("http://www.carservice.example/WebApp/SupMemberRights?id="
					+ Merids + "&type=" + type);
			break;
		case 19:
			name.setText("投诉建议");
			long menid = getIntent().getLongExtra("id", 0);
			webView.loadUrl("http://www.carservice.example/WebApp/Feedback?memberid="
					+ menid);
			break;
		case 20:
			name.setText("产品详情");
			long menid1 = getIntent().getLongExtra("id", 0);
			webView.loadUrl("http://www.carservice.example/WebApp/SupDetails?id="
					+ menid1);
			break;
		case 22:
			name.setText("关于我们");
			webView.loadUrl("http://www.carservice.example/WebApp/SystemSettings?id=96429868844");
			break;
		case 23://地图
			String ClipAdress = getIntent().getStringExtra("adress");
			name.setText("银行网点");
			// The "adress" extra read above is replaced by a fixed end label, and the shared
			// static FragHome.adress is overwritten with a fixed start label. That change stays in
			// place for any other code that reads FragHome.adress.
			ClipAdress = "终点";
			FragHome.adress = "起点";
			String lons = getIntent().getStringExtra("lon");
			String lats = getIntent().getStringExtra("lat");
			webView.removeJavascriptInterface("BkJsBridge");
			webView.loadUrl("http://apis.map.qq.com/tools/routeplan/eword="
					+ ClipAdress + "&epointx=" + lons + "&epointy=" + lats
					+ "&sword=" + FragHome.adress + "&spointx=" + FragHome.lon
					+ "&spointy=" + FragHome.lat
					+ "?referer=示例应用&key=YOUR_MAP_KEY");
			break;
		case 24:
			name.setText("会员体系");
			webView.loadUrl("http://www.carservice.example/WebApp/SystemSettings?id=100675895880");
			break;
		}

	}

	/**
	 * 作用：处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			// Same history-first logic as the back key in onKeyDown.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {

				finish();
			}

			break;

		}
	}

	public class JavaScripe {
		/**
		 * One Intent is reused across bridge calls; setClass and putExtra overwrite, but extras
		 * from earlier calls under other keys, such as "state", stay on it.
		 */
		Intent intent = new Intent();

		/**
		 * 作用：跳转商家的详情
		 */
		@JavascriptInterface
		public void getdetails(long markid, String type) {
			// Bridge methods run on a WebView background thread, not the UI thread. The eight
			// listed type codes open MerchantDetailsActivity with the code passed as a String
			// "state", "2" opens RefulDetailsActivity, and any other code is ignored.
			if (type.equals("9") || type.equals("1") || type.equals("10")
					|| type.equals("4") || type.equals("7") || type.equals("8")
					|| type.equals("6") || type.equals("3")) {
				intent.setClass(PublicGridActivity.this,
						MerchantDetailsActivity.class);
				intent.putExtra("state", type);
				intent.putExtra("id", markid);
				startActivity(intent);
			} else if (type.equals("2")) {
				intent.setClass(PublicGridActivity.this,
						RefulDetailsActivity.class);
				intent.putExtra("id", markid);
				startActivity(intent);
			}

		}

		/**
		 * 作用惠出游详情
		 */
		@JavascriptInterface
		public void client(long markid) {
			intent.setClass(PublicGridActivity.this, TravelApplyActivity.class);
			intent.putExtra("id", markid);
			startActivity(intent);
		}
		@JavascriptInterface
		public void index(String action) {
			// "next" closes this screen. "app" starts MainActivity without finishing this one, so
			// it stays on the back stack.
			if(action.equals("next")){
				PublicGridActivity.this.finish();
				
			}
			if(action.equals("app")){
				Intent i=new Intent(PublicGridActivity.this,MainActivity.class);
				startActivity(i);
			}
		}

		@JavascriptInterface
		public void userinfo(String phone) {
			Tool tool = new Tool();
			tool.Phone(phone, PublicGridActivity.this);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed on ACTION_DOWN: web history is popped if possible, otherwise the
		// activity finishes, and true stops default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {

				finish();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
