/*
 * Drives ToolActivtiy, the single web-view screen, through its modes, each picked by the integer
 * "state" extra. Each test checks the URL it loads, the page the backend returns for it, and what
 * pressing controls inside that page does to the app. A test logs a member in and then calls open,
 * which builds a fresh activity and stores it and its WebView in the shared fields. The test then
 * presses controls named in the returned page text and reads either the next started intent or the
 * activity's result code. opens always reads from the tool built by the latest open, so it must
 * follow a press on that same screen.
 */
package com.example.car.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import backend.Backend;

import com.example.car.activity.MainActivity;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.fragment.FragHome;
import com.example.car.view.PopWindow;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ToolPagesTest extends PageTestBase {

	/**
	 * The activity and WebView from the latest open call; opens and the assertions read these, so
	 * each open replaces what earlier steps of a test saw.
	 */
	ToolActivtiy tool;
	WebView web;

	/** Opens the screen with the extras its caller sends; returns the page it loads, as the backend serves it. */
	String open(Intent in) {
		// setClass changes the caller's intent in place. setup() runs the activity through create,
		// start and resume, so the page has already been requested before the WebView is looked
		// up.
		tool = Robolectric.buildActivity(ToolActivtiy.class, in.setClass(RuntimeEnvironment.getApplication(), ToolActivtiy.class)).setup().get();
		web = (WebView) tool.findViewById(R.id.wv_webview);
		return shown(web);
	}

	/**
	 * Builds the intent that picks the screen's mode; for example, state 2 with id 4 and a name
	 * loads ApplyMember?memid=1001&supid=4&supname=… for member 1001.
	 */
	static Intent state(int state) {
		return new Intent().putExtra("state", state);
	}

	void opens(Class<?> expected, String extra, Object value) {
		// getNextStartedActivity removes the intent from Robolectric's queue, so each call checks
		// a different start. If nothing was started it returns null, and the next line errors.
		Intent in = shadowOf(tool).getNextStartedActivity();
		assertEquals(expected.getName(), in.getComponent().getClassName());
		// A null extra skips the extra check, as for MainActivity. The value is compared with
		// equals, so its type must match: a Long 6L and a String "10" are different checks.
		if (extra != null) {
			assertEquals(value, in.getExtras().get(extra));
		}
	}

	@Test
	public void applyingForMembershipIsStoredAndReportedBack() {
		loginMember(1001);
		String form = open(state(2).putExtra("id", 4L).putExtra("name", "秦华丰田4S店"));
		assertEquals("http://www.portal.example/WebApp/ApplyMember?memid=1001&supid=4&supname=秦华丰田4S店", shadowOf(web).getLastLoadedUrl());
		assertTrue(form.contains("西安市未央区北二环东段200号") && form.contains("value=\"张三\""));
		String url = "http://www.portal.example/WebApp/ApplyMember";
		// The backend refuses a form with an empty car number, and the test only checks that the
		// refusal page carries this message.
		assertTrue(post(url, "memid", "1001", "supid", "4", "name", "张三", "telphone", "13800000001", "carnum", "").contains("请填写姓名"));
		String done = post(url, "memid", "1001", "supid", "4", "name", "张三", "telphone", "13800000001", "carnum", "陕A12345");
		// The stored application is row 1 of vip4s, so the table already holds one row before this
		// test.
		JsonObject v = Backend.table("vip4s").get(1).getAsJsonObject();
		// Joins four fields into one string so that a single assertion shows them all when it
		// fails.
		assertEquals("4 1001 1 陕A12345", v.get("supid").getAsString() + " " + v.get("memid").getAsString() + " " + v.get("status").getAsString() + " " + v.get("carnum").getAsString());
		// MerchantDetailsActivity waits for result 3 to show 正在审核中
		press(web, done, "index", 0);
		assertEquals(3, shadowOf(tool).getResultCode());
		assertTrue(tool.isFinishing());
		// Loading the WebView's last URL again now reports that this member has already applied to
		// the shop.
		assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("您已申请过该店会员"));
	}

	@Test
	public void rescueMallRecordsAndMessagesCallTheApp() {
		loginMember(1001);
		// The extra key is spelled "adress", as the screen reads it, and its value goes into the
		// address query parameter.
		String rescue = open(state(0).putExtra("adress", "陕西省西安市"));
		assertEquals("http://www.portal.example/WebApp/CommonTools?address=陕西省西安市", shadowOf(web).getLastLoadedUrl());
		// The rescue page has three controls: "telphone" dials a merchant number, "tel" dials 122,
		// and "gotoSup" opens merchant 6.
		press(web, rescue, "telphone", 0);
		assertEquals("tel:029-85261006", shadowOf(tool).getNextStartedActivity().getDataString());
		press(web, rescue, "tel", 0);
		assertEquals("tel:122", shadowOf(tool).getNextStartedActivity().getDataString());
		press(web, rescue, "gotoSup", 0);
		opens(MerchantDetailsActivity.class, "id", 6L);

		// The mall mode's URL carries the address from this static field, not from an extra. Both
		// statics are set here so values left by earlier tests cannot change the URL.
		FragHome.adress = "陕西省西安市";
		PopWindow.cityId = 0;
		String mall = open(state(1).putExtra("name", "服装"));
		assertEquals("http://www.portal.example/WebApp/ProductList?PtAddress=陕西省西安市&typeid=0&typename=服装", shadowOf(web).getLastLoadedUrl());
		assertTrue(mall.contains("汽车香水 古龙香型"));
		press(web, mall, "buy", 0);
		// The product id is passed as a String here, unlike the Long merchant ids.
		opens(ShopDetailsActivity.class, "id", "101");

		String records = open(state(3).putExtra("id", 8L).putExtra("name", "快修快保中心"));
		// The records page lists only merchant 8's services, so a service from another merchant
		// must not appear.
		assertTrue(records.contains("更换机油、机滤") && records.contains("首次保养") && !records.contains("四轮定位"));
		press(web, records, "gotoSup", 0);
		// From the records page, gotoSup passes a "state" extra of "10" instead of an id.
		opens(MerchantDetailsActivity.class, "state", "10");

		// The remaining modes are checked only by what the page shows. Each mode takes its id
		// extra in the type the caller sends, String or Long.
		assertTrue(open(state(4).putExtra("id", "901")).contains("您的预约已确认"));
		assertTrue(open(state(6).putExtra("id", "101")).contains("汽车香水") && open(state(7).putExtra("id", "201")).contains("精洗代金券"));
		assertTrue(open(state(9).putExtra("id", 9004L)).contains("尺寸和车型不合适"));
		assertTrue(open(state(5)).contains("<h3>积分兑换规则") && open(state(8)).contains("<h3>积分规则"));
		String loans = open(state(11).putExtra("memid", "1001"));
		assertTrue(loans.contains("个人商务贷款") && !loans.contains("汽车消费贷款"));
	}

	@Test
	public void bookingDetailCallsAndOpensTheMerchant() {
		loginMember(1001);
		String booking = open(state(14).putExtra("id", "701"));
		assertEquals("http://www.portal.example/WebApp/MyReservation?id=701", shadowOf(web).getLastLoadedUrl());
		assertTrue(booking.contains("车之美汽车美容") && booking.contains("预约项目：精洗") && booking.contains("状态：待到店"));
		press(web, booking, "tel", 0);
		assertEquals("tel:029-85261001", shadowOf(tool).getNextStartedActivity().getDataString());
		press(web, booking, "gotoSup", 0);
		opens(MerchantDetailsActivity.class, "id", 1L);
		// Pressing "index" here starts MainActivity and leaves the tool open. On the membership
		// form, the same control instead sets result 3 and finishes.
		press(web, booking, "index", 0);
		opens(MainActivity.class, null, null);
		assertFalse(tool.isFinishing());
	}

	@Test
	public void backGoesBackInThePageAndALoadErrorShowsNoNetwork() {
		open(state(14).putExtra("id", "701"));
		// Pushes two history entries so the WebView has a page to go back to.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory("http://www.portal.example/WebApp/SystemSettings?id=96429868845");
		// With history present, the back key steps the page back one entry instead of closing the
		// screen.
		tool.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("http://www.portal.example/WebApp/MyReservation?id=701", web.getUrl());
		assertFalse(tool.isFinishing());
		// The left title button finishes the screen whatever the page history holds.
		tool.findViewById(R.id.tv_left).performClick();
		assertTrue(tool.isFinishing());

		open(state(4).putExtra("id", "901"));
		// Simulates a failed load by calling the page client's error callback with -2,
		// WebViewClient.ERROR_HOST_LOOKUP.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
		// Drawables are separate instances, so the test compares their constant states to show the
		// no-network background is in place.
		assertEquals(tool.getDrawable(R.drawable.car_nonet).getConstantState(), tool.findViewById(R.id.layout_fragbank).getBackground().getConstantState());
	}
}
