/*
 * Tests PublicGridActivity, which loads a backend page picked by the "state" extra into a WebView
 * and, for the backend's pages, adds the BkJsBridge object. Tests check the URL the screen builds,
 * read the page as the backend serves it, and call the bridge's methods directly, as the page's
 * links would, checking the intents they start. @Before fixes the position and city so list URLs
 * can be compared exactly. open stores the screen, its WebView and its bridge in fields, which the
 * assertions after each open refer to.
 */
package com.example.car.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import backend.Backend;

import com.example.car.activity.CarInsureActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.RefulDetailsActivity;
import com.example.car.activity.TravelApplyActivity;
import com.example.car.fragment.FragHome;
import com.example.car.view.PopWindow;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PublicGridTest extends PageTestBase {

	/**
	 * These three fields are overwritten by every open, so they always refer to the screen opened
	 * last.
	 */
	PublicGridActivity grid;
	WebView web;
	PublicGridActivity.JavaScripe js;

	@Before
	public void position() {
		// These coordinates appear verbatim in the list URL. With cityId 0 the URL carries
		// CityId=297, and later tests set 298 or 305 to switch city.
		FragHome.lon = "108.9541";
		FragHome.lat = "34.2658";
		PopWindow.cityId = 0;
	}

	/** Opens the screen with the extras its caller sends; returns the page it loads, as the backend serves it. */
	String open(Object... extras) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PublicGridActivity.class);
		for (int i = 0; i < extras.length; i += 2) {
			// Each value keeps its type, since the screen reads int, long and String extras. Any
			// other type falls to the String cast and throws ClassCastException.
			if (extras[i + 1] instanceof Integer) {
				in.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else if (extras[i + 1] instanceof Long) {
				in.putExtra((String) extras[i], (Long) extras[i + 1]);
			} else {
				in.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		grid = Robolectric.buildActivity(PublicGridActivity.class, in).setup().get();
		web = (WebView) grid.findViewById(R.id.public_webview);
		// For pages without the bridge this is null, as outsideSitesGetNoBridge checks.
		js = (PublicGridActivity.JavaScripe) shadowOf(web).getJavascriptInterface("BkJsBridge");
		return shown(web);
	}

	static Intent next(Activity a, Class<?> expected) {
		Intent in = shadowOf(a).getNextStartedActivity();
		// Asserting the target class here lets callers read the extras straight from the returned
		// intent.
		assertEquals(expected.getName(), in.getComponent().getClassName());
		return in;
	}

	@Test
	public void merchantListsOpenEachMerchantAndDialIt() {
		// 汽车美容 from the home grid, which sends the located address
		String list = open("state", 2, "adress", "陕西省西安市");
		assertEquals("http://www.carservice.example/WebApp/SuppliersList?CityId=297&AreaId=0&Longitude=108.9541&Latitude=34.2658&PtAddress=陕西省西安市&type=1",
				shadowOf(web).getLastLoadedUrl());
		assertTrue(list, list.contains("当前位置：陕西省西安市") && list.contains("车之美汽车美容</b> 4.69 km") && !list.contains("咸阳洁车坊"));
		assertTrue(list.contains("BkJsBridge.getdetails(1,\"1\")"));
		// The bridge is called with the same arguments the page's link holds. The merchant screen
		// gets the id as a long and the type as a String.
		js.getdetails(1, "1");
		Intent merchant = next(grid, MerchantDetailsActivity.class);
		assertEquals("1", merchant.getStringExtra("state"));
		assertEquals(1L, merchant.getLongExtra("id", 0));
		assertTrue(list.contains("BkJsBridge.userinfo(\"029-85261001\")"));
		js.userinfo("029-85261001");
		assertEquals("tel:029-85261001", shadowOf(grid).getNextStartedActivity().getDataString());

		// another city's list; fuel stations open their station page
		PopWindow.cityId = 298;
		assertTrue(open("state", 2).contains("咸阳洁车坊"));
		PopWindow.cityId = 305;
		assertTrue(open("state", 2).contains("附近暂无商家"));
		PopWindow.cityId = 0;
		String fuel = open("state", 3);
		assertTrue(fuel.contains("BkJsBridge.getdetails(2,\"2\")"));
		js.getdetails(2, "2");
		assertEquals(2L, next(grid, RefulDetailsActivity.class).getLongExtra("id", 0));
		assertTrue(open("state", 13).contains("秦华丰田4S店"));
		// The state 1 list shows offers with a price, and each links its merchant with that
		// merchant's type.
		String half = open("state", 1);
		assertTrue(half, half.contains("精洗五折</b> ￥25") && half.contains("BkJsBridge.getdetails(3,\"4\")") && !half.contains("洗车五折"));
	}

	@Test
	public void travelOfferOpensTheSignUp() {
		String travels = open("state", 12);
		assertEquals("http://www.carservice.example/WebApp/TravelList", shadowOf(web).getLastLoadedUrl());
		assertTrue(travels.contains("秦岭自驾二日游") && travels.contains("BkJsBridge.client(2)"));
		js.client(2);
		assertEquals(2L, next(grid, TravelApplyActivity.class).getLongExtra("id", 0));
	}

	@Test
	public void bookingAMerchantIsStored() {
		loginMember(1001);
		// The booking form is prefilled from the logged-in member's profile.
		String form = open("state", 17, "id", 1L);
		assertEquals("http://www.carservice.example/WebApp/GotoReservation?id=1&memid=1001", shadowOf(web).getLastLoadedUrl());
		assertTrue(form.contains("车之美汽车美容") && form.contains("value=\"张三\"") && form.contains("value=\"13800000001\""));
		String url = "http://www.carservice.example/WebApp/GotoReservation";
		assertTrue(post(url, "id", "1", "memid", "1001", "bespeakprj", "", "bespeakdate", "2030-01-02T10:00", "username", "张三", "telphone", "13800000001")
				.contains("请填写预约项目"));
		String done = post(url, "id", "1", "memid", "1001", "bespeakprj", "打蜡", "bespeakdate", "2030-01-02T10:00", "username", "张三", "telphone", "13800000001");
		assertTrue(done.contains("预约成功") && done.contains("BkJsBridge.index(\"next\")"));
		// Index 1, because the table already holds one booking. The form's "2030-01-02T10:00" is
		// stored as "2030/01/02 10:00:00" with status "0".
		JsonObject booking = Backend.table("bookings").get(1).getAsJsonObject();
		assertEquals("打蜡 2030/01/02 10:00:00 0 1001", booking.get("bespeakprj").getAsString() + " " + booking.get("bespeakdate").getAsString() + " "
				+ booking.get("status").getAsString() + " " + booking.get("memid").getAsString());
		// The "next" target on the success page finishes the screen.
		js.index("next");
		assertTrue(grid.isFinishing());
	}

	@Test
	public void insuranceQuoteAndOrderUnderReview() {
		loginMember(1001);
		// The static mark becomes the ID in the quote URL.
		CarInsureActivity.mark = 9001;
		String quote = open("state", 14);
		assertEquals("http://www.carservice.example/WebApp/AutoInsurance?ID=9001", shadowOf(web).getLastLoadedUrl());
		assertTrue(quote.contains("报价申请已提交") && quote.contains("陕A12345") && quote.contains("待审核") && quote.contains("BkJsBridge.index(\"app\")"));
		js.index("app");
		// index("app") returns to the main screen.
		next(grid, MainActivity.class);
		assertTrue(open("state", 16, "id", "9001", "userid", 1001L).contains("大众朗逸"));
		assertEquals("http://www.carservice.example/WebApp/OrderShowH?id=9001&memid=1001", shadowOf(web).getLastLoadedUrl());
		loginMember(1002);
		// Without the userid extra, member 1002 is told the order does not exist.
		assertTrue(open("state", 16, "id", "9001").contains("订单不存在"));
	}

	@Test
	public void feedbackIsStored() {
		loginMember(1001);
		open("state", 19, "id", 1001L);
		assertEquals("http://www.carservice.example/WebApp/Feedback?memberid=1001", shadowOf(web).getLastLoadedUrl());
		String url = "http://www.carservice.example/WebApp/Feedback";
		// Content that is only a space is refused, so blank input is treated like empty input.
		assertTrue(post(url, "memberid", "1001", "content", " ").contains("请填写您的意见"));
		assertTrue(post(url, "memberid", "1001", "content", "希望多些洗车店", "telphone", "").contains("感谢您的反馈"));
		assertEquals("希望多些洗车店", Backend.table("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
	}

	@Test
	public void articlesNewsAndMerchantPages() {
		assertTrue(open("state", 7).contains("客服电话 029-88886666"));
		assertTrue(open("state", 22).contains("商户热线"));
		assertTrue(open("state", 24).contains("<h3>会员体系"));
		assertTrue(open("state", 6).contains("行驶证"));
		// The rights page takes a long id and an int type, as the merchant page sends them.
		assertTrue(open("state", 18, "id", 1L, "type", 2).contains("洗车8折，每月免费精洗一次"));
		String service = open("state", 20, "id", 2L);
		assertTrue(service.contains("全车镀晶") && service.contains("￥680"));
		assertTrue(get("http://www.autoshop.example/WebApp/Supshare?id=4").contains("首保免工时费"));

		String news = open("state", 15);
		assertTrue(news.contains("<a href=\"ContentDetails?id=3\">新交规解读"));
		// the WebView shows the list, then the tapped item
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory("http://www.carservice.example/WebApp/ContentDetails?id=3");
		assertTrue(get(web.getUrl()).contains("不系安全带"));
		// Back goes back in the page first, then closes the screen
		grid.findViewById(R.id.tv_left).performClick();
		assertEquals("http://www.carservice.example/WebApp/NewsList", web.getUrl());
		assertFalse(grid.isFinishing());
		grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(grid.isFinishing());
	}

	@Test
	public void outsideSitesGetNoBridge() {
		// States 5 and 23 load outside sites, and those WebViews get no bridge.
		for (int state : new int[] {5, 23}) {
			Intent in = new Intent(RuntimeEnvironment.getApplication(), PublicGridActivity.class).putExtra("state", state);
			WebView page = (WebView) Robolectric.buildActivity(PublicGridActivity.class, in).setup().get().findViewById(R.id.public_webview);
			assertFalse(shadowOf(page).getLastLoadedUrl().contains(".example/"));
			assertNull(shadowOf(page).getJavascriptInterface("BkJsBridge"));
		}
	}

	@Test
	public void aLoadErrorShowsTheNoNetworkBackground() {
		open("state", 15);
		// A load error detaches the WebView and sets the no-network drawable as the layout's
		// background.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://www.carservice.example/WebApp/NewsList");
		View layout = grid.findViewById(R.id.layout_public);
		assertNull(web.getParent());
		assertEquals(grid.getDrawable(R.drawable.car_nonet).getConstantState(), layout.getBackground().getConstantState());
	}
}
