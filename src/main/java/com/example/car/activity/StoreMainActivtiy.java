/*
 * Shows a store's home screen: onCreate registers with the event bus, builds five shortcut tiles
 * and the header views, then posts the year, month, date and saved supplier id to the billing
 * endpoint. The response handler writes yesterday's and the month's sales into two text views.
 * Tile and icon clicks all go through one onClick switch that opens other screens. A message dot
 * is set from a stored flag, from "red" events, and is cleared when messages are opened.
 */
package com.example.car.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.RoundView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 门店主页面
 * 
 * 
 */
public class StoreMainActivtiy extends BaseActivty implements View.OnClickListener {
	private TextView tvYesterdaySale, tvAllSale, tvRed;
	SharePerUntils share;
	/**
	 * Labels are read in step with imgCon by setCon, so index 0 to 4 must match the order of the
	 * setCon calls in initView, and both arrays need five entries in the same order.
	 */
	String[] name = { "扫一扫", "优惠券", "评价查看", "预约管理", "门店信息" };
	int[] imgCon = new int[] { R.drawable.store_sweep, R.drawable.store_fa,
			R.drawable.store_price, R.drawable.store_sub,
			R.drawable.store_mess_con };
	private int isRed;
	public static int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view exists; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		share = new SharePerUntils();
		setContentView(R.layout.activity_store_main);
		initView();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so one is added; a single-digit month or day goes into the
		// date string without zero padding.
		int mon = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		long id = share.getSupId(this);
		String url = "http://www.carshop.example/api/AppData/SupBill";
		params.put("year",year);
		params.put("month",mon);
		params.put("date",year+"-"+mon+"-"+day);
		params.put("supid", id);
		// The reply arrives asynchronously in responseHandler, which fills the sales text views.
		cilent.post(url, params, responseHandler);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reposts the params filled in onCreate, so the year, month and date sent are still those
		// from when the screen was created.
		cilent.post("http://www.carshop.example/api/AppData/SupBill", params, responseHandler);
	}

	private void initView() {
		LinearLayout layoutSweep = (LinearLayout) findViewById(R.id.layout_store_sweep);// 扫一扫
		LinearLayout layoutFavour = (LinearLayout) findViewById(R.id.layout_store_favorable);// 优惠券
		LinearLayout layoutPraise = (LinearLayout) findViewById(R.id.layout_store_praise);// 评价查看
		LinearLayout layoutSub = (LinearLayout) findViewById(R.id.layout_store_subscribe);// 预约
		LinearLayout layoutStore = (LinearLayout) findViewById(R.id.layout_store_mess);// 门店信息
		setCon(layoutSweep, 0);
		setCon(layoutFavour, 1);
		setCon(layoutPraise, 2);
		setCon(layoutSub, 3);
		setCon(layoutStore, 4);
		findViewById(R.id.layout_sale_record).setOnClickListener(this);
		findViewById(R.id.img_store_setting).setOnClickListener(this);// 设置
		findViewById(R.id.img_store_mess).setOnClickListener(this);// 消息
		tvYesterdaySale = (TextView) findViewById(R.id.tv_yesterday_sale);
		tvAllSale = (TextView) findViewById(R.id.tv_all_sale);
		TextView tvName = (TextView) findViewById(R.id.tv_store_name);
		tvRed = (TextView) findViewById(R.id.tv_store_red);// 消息红点
		RoundView img = (RoundView) findViewById(R.id.img_store_head);// 门店头像
		SharedPreferences shares = getSharedPreferences("sup",
				MODE_PRIVATE);
		String name = shares.getString("name", "");
		String headimg = shares.getString("headimg", "");
		tvName.setText(name);
		ImageLoader.getInstance().displayImage(
				"http://www.carshop.example" + headimg, img,
				Tool.MyDisplayImageOptions());
		// Only a stored value of 1 shows the dot; otherwise the layout's own initial visibility
		// stays.
		if (share.getSupIsRed(mContext) == 1) {
			tvRed.setVisibility(View.VISIBLE);
		}
	}

	private void setCon(LinearLayout layout, int index) {
		// The item is inflated without a parent and then added, so its views are looked up through
		// the container; each container gets one item here, so those lookups find that item's
		// views.
		View view = LayoutInflater.from(this).inflate(R.layout.item_store_main,
				null);
		layout.addView(view);
		ImageView img = (ImageView) layout.findViewById(R.id.img_store_con);
		TextView tv = (TextView) layout.findViewById(R.id.tv_store_con);
		tv.setText(name[index]);
		img.setBackgroundResource(imgCon[index]);
		// The listener goes on the container, so onClick sees the container's id, such as
		// layout_store_sweep, not the inflated item's.
		layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.layout_sale_record:// 销售记录
			in.setClass(this, StoreSaleActivtiy.class);
			in.putExtra("name", "record");
			startActivity(in);
			break;
		case R.id.img_store_setting:// 设置
			in.setClass(this, SettingActivity.class);
			in.putExtra("name", "store");
			startActivity(in);
			break;
		case R.id.img_store_mess:// 消息
			in.setClass(this, MyMessActivity.class);
			in.putExtra("name", "mess");
			in.putExtra("state", "sup");
			startActivity(in);
			// Stores 2 so the dot stays hidden the next time initView reads the flag.
			share.setSupIsRed(this, 2);
			tvRed.setVisibility(View.INVISIBLE);
			break;
		case R.id.layout_store_sweep:// 扫一扫
			in.setClass(this, StoreScanActivity.class);
			startActivity(in);
			break;
		case R.id.layout_store_favorable:// 优惠券
			// When the stored manager flag equals "1" only a toast appears and the coupon screen
			// is not opened; any other value opens it.
			if(share.getIsManager(this).equals("1")){
				showToast("只有管理员才可以发放优惠券呢");
			}else {
				in.setClass(this, StoreCoupon.class);
				startActivity(in);
			}
			break;
		case R.id.layout_store_praise:// 评价查看
			in.setClass(this, StoreSubActivtiy.class);
			in.putExtra("name", "praise");
			startActivity(in);
			break;
		case R.id.layout_store_subscribe:// 预订
			in.setClass(this, StoreSubActivtiy.class);
			in.putExtra("name", "sub");
			startActivity(in);
			break;
		case R.id.layout_store_mess:// 门店信息
			in.setClass(this, StoreMessActivty.class);
			startActivity(in);
			break;
		}
	}

	/**
	 * Receives ints posted with the "red" tag: 1 shows the dot and records 1, any other value
	 * hides it and records 2, and the value is saved so initView restores it on the next creation.
	 */
	@Subscriber(tag = "red")
	public void name(int flag) {
		if (flag == 1) {
			tvRed.setVisibility(View.VISIBLE);
			isRed = 1;
		} else {
			tvRed.setVisibility(View.INVISIBLE);
			isRed = 2;
		}
		share.setSupIsRed(this, isRed);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Posts 1 under the "des" tag before the default back handling, whose result is still
			// returned.
			EventBus.getDefault().post(1, "des");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			Log.i("", "--json" + json);
			try {
				JSONObject obj = new JSONObject(json);
				// Only a "str" of 1 updates the views, and an empty field leaves its text view
				// unchanged.
				if (obj.getInt("str") == 1) {
					String yes = obj.getString("Originalcost");
					if(!yes.equals("")){
						tvYesterdaySale.setText("￥"+SubString( yes));
					}
					String all= obj.getString("OriginalcostMonth");
					if(!all.equals("")){
						tvAllSale.setText("￥"+SubString(all));
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		private String SubString(String string) {
			// Drops the last five characters, so "1234.5000" becomes "1234"; the input needs at
			// least five characters or substring throws.
			return string.substring(0, string.length()-5);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			showToast("请求数据失败");
		}
	};

}
