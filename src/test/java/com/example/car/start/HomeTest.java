/*
 * Drives the customer's main screen through Robolectric against the in-process backend tables,
 * checking the home page's city, nearby merchant list, banner and news, and where its taps lead.
 * homeLoaded builds the activity and polls with waitFor until the asynchronous lookups have filled
 * the list and the news line, and most tests start from it. Tests that must change backend rows or
 * the position first build the activity themselves, after those changes. The position test clears
 * its system properties in a finally block so that later tests do not inherit them.
 */
package com.example.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.CarIntroduceActivty;
import com.example.car.activity.DialActivity;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.SearchActivity;
import com.example.car.activity.ToolActivtiy;
import com.google.gson.JsonElement;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

	/** The main screen, once its home page has located, found the city and listed the merchants near it. */
	static MainActivity homeLoaded() {
		// setup() runs create, start and resume, so the home page has sent its requests before the
		// poll below begins.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.mylistview);
		TextView news = (TextView) main.findViewById(R.id.tv_fraghome_news);
		// More than four adapter entries means at least three merchant rows past the two header
		// rows, since 5 − 2 = 3. The news line is part of the condition so that callers can assert
		// on both the list and the news.
		waitFor(() -> list.getAdapter().getCount() > 4 && news.getText().length() > 0);
		return main;
	}

	@Test
	public void homeShowsTheCityNearbyMerchantsBannerAndNews() {
		MainActivity main = homeLoaded();
		assertEquals("西安市", ((TextView) main.findViewById(R.id.tv_fraghme_city)).getText().toString());
		ListView list = (ListView) main.findViewById(R.id.mylistview);
		// The eight merchants of 西安, nearest first, after the pull header and the banner header.
		assertEquals(8 + 2, list.getAdapter().getCount());
		// Position 2 is the first merchant row, because positions 0 and 1 are the pull header and
		// the banner header.
		View first = list.getAdapter().getView(2, null, list);
		assertEquals("安驰代驾救援", ((TextView) first.findViewById(R.id.tv_adapterfraghome_name)).getText().toString());
		assertEquals("0.84 km", ((TextView) first.findViewById(R.id.tv_adapterfraghome_dis)).getText().toString());
		assertEquals("西安市碑林区东大街50号", ((TextView) first.findViewById(R.id.tv_adapter_fraghome_adress)).getText().toString());
		ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.view_pagers)).getChildAt(0);
		assertEquals(3, banner.getAdapter().getCount());
		assertTrue(((TextView) main.findViewById(R.id.tv_fraghome_news)).getText().toString().contains("新交规"));

		// The click goes through the list's item-click listener at position 2. The intent it
		// starts carries that merchant's id 6 as a long and the string "8" as its state.
		list.performItemClick(first, 2, 2);
		Intent merchant = shadowOf(main).getNextStartedActivity();
		assertEquals(MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals(6L, merchant.getLongExtra("id", 0));
		assertEquals("8", merchant.getStringExtra("state"));
	}

	@Test
	public void noNewsAnUngradedMerchantAndTheBannerRowAreShownAsTheyAre() {
		// The news table is emptied before the activity exists, so the news request has nothing to
		// show. The loop then gives merchant 6 grade "4" and every other merchant an empty grade.
		Backend.table("news").asList().clear();
		for (JsonElement e : Backend.table("sups")) {
			e.getAsJsonObject().addProperty("grade", e.getAsJsonObject().get("id").getAsInt() == 6 ? "4" : "");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter().getCount() > 4);
		// This is a plain 1.5-second wait after the list fills, so the empty news line is checked
		// after the news answer could have arrived, not before it.
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("", ((TextView) main.findViewById(R.id.tv_fraghome_news)).getText().toString());
		// the banner header row is no merchant: the list takes no tap on it
		assertFalse(list.getAdapter().isEnabled(1));
		// 安驰代驾救援 (4 stars) first; the row drawn again for an ungraded merchant shows no stars
		View first = list.getAdapter().getView(2, null, list);
		// Grade "4" reaches the bar as progress 8.
		assertEquals(8, ((RatingBar) first.findViewById(R.id.fragHome_ratingBar)).getProgress());
		// Passing first as the convertView makes the adapter reuse merchant 6's row. Progress 0
		// shows that its stars are reset for the ungraded merchant rather than carried over.
		assertEquals(0, ((RatingBar) list.getAdapter().getView(3, first, list).findViewById(R.id.fragHome_ratingBar)).getProgress());
	}

	@Test
	public void aPositionInAnotherCityListsThatCitysMerchants() {
		// The two properties give the position that the activity built below uses. The finally
		// block clears them so that later tests in the same JVM see no Baoji position.
		System.setProperty("baidu.location.lat", "34.3600");
		System.setProperty("baidu.location.lng", "107.2400");
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView list = (ListView) main.findViewById(R.id.mylistview);
			// A count of 3 is the two header rows plus the single merchant of 宝鸡.
			waitFor(() -> list.getAdapter().getCount() == 3);
			assertEquals("宝鸡市", ((TextView) main.findViewById(R.id.tv_fraghme_city)).getText().toString());
			View only = list.getAdapter().getView(2, null, list);
			assertEquals("宝鸡大众4S店", ((TextView) only.findViewById(R.id.tv_adapterfraghome_name)).getText().toString());
		} finally {
			System.clearProperty("baidu.location.lat");
			System.clearProperty("baidu.location.lng");
		}
	}

	@Test
	public void searchMyPageAndTheGridOpenTheirScreens() {
		MainActivity main = homeLoaded();
		main.findViewById(R.id.edittext_fraghome_edits).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.layout_fraghome_my).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("state", login.getStringExtra("state"));

		GridView grid = (GridView) main.findViewById(R.id.grid1);
		// screens and states line up with grid positions 0 to 7. A null screen marks the item that
		// needs a login, and a state of -1 means that item's intent is not checked for a state
		// extra.
		Class<?>[] screens = {PublicGridActivity.class, PublicGridActivity.class, null, ToolActivtiy.class,
				PublicGridActivity.class, PublicGridActivity.class, PublicGridActivity.class, DialActivity.class};
		int[] states = {2, 4, -1, 0, 8, 5, 12, -1};
		for (int i = 0; i < 8; i++) {
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			// With nobody logged in, grid item 2 starts nothing and shows the login toast instead.
			if (screens[i] == null) {
				assertEquals(null, next);
				assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
				continue;
			}
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (states[i] >= 0) {
				assertEquals(states[i], next.getIntExtra("state", -1));
			}
			// Each started screen receives the home fragment's static lon as its "lon" string
			// extra.
			assertEquals(com.example.car.fragment.FragHome.lon, next.getStringExtra("lon"));
		}

		// A freshly built main screen reads the member login. With it, My opens MyActivity and
		// grid item 2 opens CarIntroduceActivty instead of showing the toast.
		loginMember(1001);
		MainActivity member = homeLoaded();
		member.findViewById(R.id.layout_fraghome_my).performClick();
		assertEquals(MyActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
		GridView memberGrid = (GridView) member.findViewById(R.id.grid1);
		memberGrid.performItemClick(memberGrid.getAdapter().getView(2, null, memberGrid), 2, 2);
		assertEquals(CarIntroduceActivty.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
	}
}
