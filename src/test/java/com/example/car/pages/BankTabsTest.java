/*
 * Tests the main screen's credit-card and bank tabs, whose fragments load backend pages into
 * WebViews. Each test checks the URL built from the member id and the located position, fetches
 * that page through shown, then presses its buttons through the bridge with press and checks the
 * started intents, dialogs and Backend rows. main clears FragHome.lon and waits for it to be set
 * again, so the expected URLs use the coordinates from this launch.
 */
package com.example.car.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.activity.MainActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.fragment.FragBank;
import com.example.car.fragment.FragClip;
import com.example.car.fragment.FragHome;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BankTabsTest extends PageTestBase {

	static MainActivity main(int tab) {
		// Clearing the static first makes the wait see the location found by this launch rather
		// than a value left from an earlier test.
		FragHome.lon = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> FragHome.lon != null);
		main.findViewById(tab).performClick();
		return main;
	}

	@Test
	public void clipTabAppliesForACreditCard() {
		loginMember(1001);
		MainActivity main = main(R.id.rb_clip);
		WebView clip = (WebView) FragClip.getInstance().getView().findViewById(R.id.frag_wv_webview);
		// The card page URL carries the member id, the located longitude and latitude, and
		// leibie=1.
		assertEquals("http://www.autoportal.example/WebApp/BankCard?memberid=1001&lng=" + FragHome.lon + "&lat=" + FragHome.lat + "&leibie=1",
				shadowOf(clip).getLastLoadedUrl());
		String cards = shown(clip);
		assertTrue(cards, cards.contains("建行龙卡汽车卡") && cards.contains("最近网点：建设银行钟楼支行"));

		// Index 1 picks the second "tel" button on the page; its call goes straight to a dial
		// intent.
		press(clip, cards, "tel", 1);
		assertEquals("tel:95533", shadowOf(main).getNextStartedActivity().getDataString());
		press(clip, cards, "jump", 1);
		ToolActivtiy credit = follow(main, ToolActivtiy.class);
		WebView web = (WebView) credit.findViewById(R.id.wv_webview);
		assertEquals("http://www.portal.example/WebApp/BankCardCredit?memid=1001&type=2", shadowOf(web).getLastLoadedUrl());
		assertTrue(shown(web).contains("中国建设银行 建行龙卡汽车卡"));

		String url = "http://www.portal.example/WebApp/BankCardCredit";
		// Posting the form directly stands in for submitting it in the WebView. An empty idcard
		// field brings back the prompt instead of the success text.
		assertTrue(post(url, "memid", "1001", "type", "2", "name", "张三", "idcard", "", "telphone", "13800000001").contains("请填写姓名"));
		String done = post(url, "memid", "1001", "type", "2", "name", "张三", "idcard", "11010519491231002X", "telphone", "13800000001", "company", "");
		assertTrue(done.contains("申请已提交"));
		assertEquals("张三", Backend.table("cardapplies").get(0).getAsJsonObject().get("name").getAsString());
		// After the application is stored, the card tab's page lists it under the member's
		// applications.
		assertTrue(shown(clip).contains("我的申请</h4><p>中国建设银行 建行龙卡汽车卡"));
		// The "index" button on the result page finishes the form's screen.
		press(web, done, "index", 0);
		assertTrue(credit.isFinishing());
	}

	@Test
	public void bankTabShowsBranchesRoutesCallsAndLoans() {
		loginMember(1002);
		MainActivity main = main(R.id.rb_bank);
		WebView bank = (WebView) FragBank.getInstance().getView().findViewById(R.id.frag_wv_webview);
		assertEquals("http://www.carportal.example/WebApp/BankIndex?lng=" + FragHome.lon + "&lat=" + FragHome.lat + "&memberid=1002",
				shadowOf(bank).getLastLoadedUrl());
		String index = shown(bank);
		// 东大街 is nearest to the default position in 西安, 咸阳 farthest.
		assertTrue(index, index.indexOf("建设银行钟楼支行") < index.indexOf("工商银行小寨支行") && index.indexOf("工商银行小寨支行") < index.indexOf("工商银行咸阳分行"));

		press(bank, index, "map", 0);
		Dialog map = ShadowDialog.getLatestDialog();
		assertTrue(map.isShowing() && map.findViewById(R.id.dialog_gaode) != null);
		press(bank, index, "tel", 0);
		assertEquals("029-85262002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone)).getText().toString());
		// A link off the bank site opens in the browser, where the page gets no bridge.
		assertFalse(shadowOf(bank).getWebViewClient().shouldOverrideUrlLoading(bank, "http://www.carportal.example/WebApp/BankIndex"));
		assertTrue(shadowOf(bank).getWebViewClient().shouldOverrideUrlLoading(bank, "http://www.ccb.com/"));
		assertEquals("http://www.ccb.com/", shadowOf(main).getNextStartedActivity().getDataString());

		// The third "jump" button sends state 10 and type 3. The "jump2" buttons send state 11 and
		// open the loan page.
		press(bank, index, "jump", 2);
		Intent card = shadowOf(main).getNextStartedActivity();
		assertEquals(10, card.getIntExtra("state", 0));
		assertEquals(3, card.getIntExtra("type", 0));
		press(bank, index, "jump2", 0);
		assertEquals(11, shadowOf(main).getNextStartedActivity().getIntExtra("state", 0));
		press(bank, index, "jump2", 1);
		ToolActivtiy loans = follow(main, ToolActivtiy.class);
		WebView web = (WebView) loans.findViewById(R.id.wv_webview);
		assertEquals("http://www.portal.example/WebApp/BankAutoloan?memid=1002&lng=" + FragHome.lon + "&lat=" + FragHome.lat, shadowOf(web).getLastLoadedUrl());
		String page = shown(web);
		assertTrue(page, page.contains("汽车消费贷款") && page.contains("最近网点：建设银行钟楼支行") && !page.contains("个人商务贷款"));
		press(web, page, "tel", 0);
		assertEquals("tel:95533", shadowOf(loans).getNextStartedActivity().getDataString());
	}

	@Test
	public void backGoesBackInTheBankPageAndALoadErrorShowsNoNetwork() {
		MainActivity main = main(R.id.rb_bank);
		WebView bank = (WebView) FragBank.getInstance().getView().findViewById(R.id.frag_wv_webview);
		String index = shadowOf(bank).getLastLoadedUrl();
		// Two history entries give the WebView a page to go back to. The back key then returns to
		// the index page instead of finishing the screen.
		shadowOf(bank).pushEntryToHistory(index);
		shadowOf(bank).pushEntryToHistory("http://www.carportal.example/WebApp/SystemSettings?id=96429868845");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(index, bank.getUrl());
		assertFalse(main.isFinishing());

		// A load error detaches the WebView and shows the no-network drawable as the layout's
		// background.
		shadowOf(bank).getWebViewClient().onReceivedError(bank, -2, "net::ERR_NAME_NOT_RESOLVED", index);
		assertNull(bank.getParent());
		assertEquals(main.getDrawable(R.drawable.car_nonet).getConstantState(),
				FragBank.getInstance().getView().findViewById(R.id.layout_bank).getBackground().getConstantState());
	}
}
