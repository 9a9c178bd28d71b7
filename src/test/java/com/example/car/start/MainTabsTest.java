/*
 * Exercises the bottom tabs of the main screen: whether each label fits on a narrow screen, which
 * pager page each tab selects, and whether the web pages behind the tabs are requested with the
 * located position and served by the backend. It also covers what a failed page load shows, the
 * mall page's content and taps, logging in from home, and quitting with two Backs. page finds a
 * pager child by a view it holds, so no test relies on the pager's child order. served fetches a
 * URL directly over HTTP so that each page address can be checked against the backend.
 */
package com.example.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.car.AppTestBase;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ShoppingCarActivtiy;
import com.example.car.entity.FragStoreBean;
import com.taldatec.yf.car.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTestBase {

	/** The view of the main screen's page that holds the given view id. */
	static View page(MainActivity main, int id) {
		// The pager's children are the page views it has built so far; they are searched in turn
		// for the given id.
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.layout_main);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(id) != null) {
				return pager.getChildAt(i);
			}
		}
		// Reached when no page built so far holds the id.
		throw new AssertionError("no page holds that view");
	}

	static int served(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Reads the whole body when the status is 200 and otherwise returns the status code, which
		// the caller's assertion message pairs with the URL.
		return c.getResponseCode() == 200 && c.getInputStream().readAllBytes().length > 0 ? 200 : c.getResponseCode();
	}

	/**
	 * NATIVE graphics mode measures text for real, so getEllipsisCount reflects each label's
	 * actual width. The w320dp qualifier makes the screen narrow.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w320dp")
	public void theTabsReadWholeOnASmallScreenSwitchPagesAndTheWebTabsLoadTheirPagesFromTheBackend() throws Exception {
		MainActivity main = HomeTest.homeLoaded();
		ViewPager pager = (ViewPager) main.findViewById(R.id.layout_main);
		int[] tabs = {R.id.rb_store, R.id.rb_clip, R.id.rb_bank, R.id.rb_friend, R.id.rb_home};
		int[] pages = {1, 2, 3, 4, 0};
		for (int i = 0; i < tabs.length; i++) {
			RadioButton tab = (RadioButton) main.findViewById(tabs[i]);
			// A non-zero ellipsis count on the first layout line means the label was shortened.
			// The message names the tab that was cut.
			assertEquals(tab.getText() + " is cut", 0, tab.getLayout().getEllipsisCount(0));
			// Checking a radio button switches the pager; pages holds the expected index. For
			// example, rb_store leads to page 1, and rb_home, checked last, returns to page 0.
			tab.setChecked(true);
			assertEquals(pages[i], pager.getCurrentItem());
		}
		java.util.List<String> loaded = new java.util.ArrayList<>();
		// Every pager child is searched for both web view ids, and the last URL of each web view
		// found is collected.
		for (int i = 0; i < pager.getChildCount(); i++) {
			for (int id : new int[] {R.id.frag_wv_webview, R.id.wv_webview}) {
				WebView web = (WebView) pager.getChildAt(i).findViewById(id);
				if (web != null) {
					loaded.add(shadowOf(web).getLastLoadedUrl());
				}
			}
		}
		String all = String.join(" ", loaded);
		// lng and lat come from the position the home page located, and memberid is 0 while nobody
		// is logged in. Each pattern may match anywhere in the joined string.
		assertTrue(all, all.matches(".*/WebApp/BankCard\\?memberid=0&lng=108.9541&lat=34.2658&leibie=1.*"));
		assertTrue(all, all.matches(".*/WebApp/BankIndex\\?lng=108.9541&lat=34.2658&memberid=0.*"));
		assertTrue(all, all.matches(".*/WebApp/CarFriend\\?types=-1.*"));
		// Each collected URL is then fetched from the backend and must answer 200.
		for (String url : loaded) {
			assertEquals(url, 200, served(url));
		}
	}

	@Test
	public void aFailedLoadShowsTheNoNetworkBackground() {
		MainActivity main = HomeTest.homeLoaded();
		((RadioButton) main.findViewById(R.id.rb_clip)).setChecked(true);
		// The clip tab's page is the one holding layout_bank. Its web view gets a simulated error
		// through its own WebViewClient, naming the last loaded URL as the one that failed.
		View clipPage = page(main, R.id.layout_bank);
		WebView clip = (WebView) clipPage.findViewById(R.id.frag_wv_webview);
		shadowOf(clip).getWebViewClient().onReceivedError(clip, -2, "net::ERR", shadowOf(clip).getLastLoadedUrl());
		LinearLayout layout = (LinearLayout) clipPage.findViewById(R.id.layout_bank);
		// After the error, the layout has no children left and its background is the car_nonet
		// drawable.
		assertEquals(0, layout.getChildCount());
		assertEquals(R.drawable.car_nonet, shadowOf(layout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void theMallPageFillsSalesRecommendationsAndTheList() {
		MainActivity main = HomeTest.homeLoaded();
		((RadioButton) main.findViewById(R.id.rb_store)).setChecked(true);
		View store = page(main, R.id.layout_store);
		ListView list = (ListView) store.findViewById(R.id.mylistview);
		// The store page fills its list asynchronously, and its adapter may still be unset when
		// the tab is first shown.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		assertEquals("特惠商城", ((TextView) store.findViewById(R.id.tv_content)).getText().toString());
		LinearLayout sale = (LinearLayout) store.findViewById(R.id.layout_fragstore_left1);
		assertEquals("汽车香水 古龙香型", ((TextView) sale.findViewById(R.id.tv_fragstore_headview_name)).getText().toString());
		// Its sale ends two days from now: the countdown shows about 48 hours.
		assertTrue(((TextView) ((ViewGroup) sale.findViewById(R.id.timerView)).getChildAt(0)).getText().toString().matches("4[78]"));
		LinearLayout last = (LinearLayout) store.findViewById(R.id.layout_fragstore_top6);
		assertEquals("儿童安全座椅", ((TextView) last.findViewById(R.id.tv_fragstore_recommend_name)).getText().toString());
		// The count is eight goods rows plus two header rows.
		assertEquals(8 + 2, list.getAdapter().getCount());

		// The sale slot opens ShopDetailsActivity with state "sale" and the good as a serializable
		// FragStoreBean.DataEntity whose id is 101.
		sale.performClick();
		Intent saleItem = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), saleItem.getComponent().getClassName());
		assertEquals("sale", saleItem.getStringExtra("state"));
		assertEquals("101", ((FragStoreBean.DataEntity) saleItem.getSerializableExtra("bean")).getId());
		// The click passes a null view at position 3, past the two headers, and still yields the
		// good with id 102.
		list.performItemClick(null, 3, 3);
		assertEquals("102", ((FragStoreBean.DataEntity) shadowOf(main).getNextStartedActivity().getSerializableExtra("bean")).getId());

		// The cart button is judged at click time: the same page refuses with a toast before
		// loginMember and opens the cart after it, without being rebuilt.
		store.findViewById(R.id.tv_right).performClick();
		assertEquals("没有登录呢,先去登录吧", ShadowToast.getTextOfLatestToast());
		loginMember(1001);
		store.findViewById(R.id.tv_right).performClick();
		assertEquals(ShoppingCarActivtiy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMemberWhoLogsInFromHomeShopsOnTheSameMainScreen() {
		MainActivity main = HomeTest.homeLoaded();
		main.findViewById(R.id.layout_fraghome_my).performClick();
		// follow takes the screen that did the starting and yields the started LoginActivity. The
		// phone number and password typed into it belong to a member in the fixture data.
		LoginActivity login = follow(main, LoginActivity.class);
		((TextView) login.findViewById(R.id.edit_login_phone)).setText("13800000001");
		((TextView) login.findViewById(R.id.edit_login_pass)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		// The login screen finishes once the backend answers. assertSame then shows that the
		// screen it starts is the existing main instance, not a new one.
		waitFor(login::isFinishing);
		assertSame(main, follow(login, MainActivity.class));
		((RadioButton) main.findViewById(R.id.rb_store)).setChecked(true);
		ListView list = (ListView) page(main, R.id.layout_store).findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// After the login, the store page loads its list on the same main screen, and My there
		// opens MyActivity.
		main.findViewById(R.id.layout_fraghome_my).performClick();
		follow(main, MyActivity.class);
	}

	@Test
	public void backTwiceQuits() {
		MainActivity main = HomeTest.homeLoaded();
		// One ACTION_DOWN event object serves both presses.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// System.exit would end the test JVM. A SecurityManager whose checkExit throws turns the
		// exit into an exception carrying the status, and the test can catch it. checkPermission
		// is left empty so that installing and later restoring the manager is not refused.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only when the second Back returns without calling System.exit.
			throw new AssertionError("the second Back did not quit");
		} catch (SecurityException quit) {
			assertEquals("exit 0", quit.getMessage());
			// The activity is already finishing by the time exit is called.
			assertTrue(main.isFinishing());
		} finally {
			// The previous manager is put back even when an assertion fails.
			System.setSecurityManager(before);
		}
	}
}
