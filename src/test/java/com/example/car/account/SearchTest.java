/*
 * Exercises keyword search and signing up for a trip from the travel grid against the test
 * backend. search types a keyword, taps search, waits for either a new list adapter or a toast,
 * and then reads the merchant names from the adapter rows starting at position 1. The first test
 * sets FragHome's static lat and lon before opening the screen, because the expected order of the
 * names depends on that point. The second test logs in member 1001 before opening the trip grid,
 * since the stored application carries that member's id.
 */
package com.example.car.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.RefulDetailsActivity;
import com.example.car.activity.SearchActivity;
import com.example.car.activity.TravelApplyActivity;
import com.example.car.fragment.FragHome;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends Screens {

	/** Searches for the keyword and returns the names found, nearest first. */
	static String search(SearchActivity s, String keyword) {
		ListView list = (ListView) s.findViewById(R.id.mylistview_search);
		// The old adapter is kept so the wait can tell a fresh result from the one left by the
		// previous search.
		Object before = list.getAdapter();
		ShadowToast.reset();
		type(s, R.id.edittext_search_edits, keyword);
		tap(s, R.id.tv_search);
		// An empty result ends in a toast rather than in a new adapter, so either signal ends the
		// wait.
		waitFor(() -> list.getAdapter() != before || ShadowToast.getTextOfLatestToast() != null);
		StringBuilder names = new StringBuilder();
		// Position 0 is skipped, so with an adapter count of 3 the names come from rows 1 and 2;
		// when the list is hidden no names are read and the result is "".
		for (int i = 1; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
			names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_adapterfraghome_name)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void aKeywordFindsMerchantsByDistanceAndOpensTheirPages() {
		FragHome.lat = "34.2658";
		FragHome.lon = "108.9541";
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView list = (ListView) s.findViewById(R.id.mylistview_search);
		assertEquals("秦华丰田4S店 宝鸡大众4S店", search(s, "4S"));
		list.performItemClick(null, 1, 1);
		Intent merchant = shadowOf(s).getNextStartedActivity();
		assertEquals(MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
		// Opening a search hit passes the merchant id as a long extra and state "6" as a string
		// extra.
		assertEquals(4, merchant.getLongExtra("id", 0));
		assertEquals("6", merchant.getStringExtra("state"));

		assertEquals("长安加油站", search(s, "加油"));
		list.performItemClick(null, 1, 1);
		Intent fuel = shadowOf(s).getNextStartedActivity();
		assertEquals(RefulDetailsActivity.class.getName(), fuel.getComponent().getClassName());
		assertEquals(2, fuel.getLongExtra("id", 0));

		assertEquals("", search(s, "火星"));
		// When nothing is found, the list yields "" and the 沒有搜索到相关数据 toast is shown.
		assertEquals("沒有搜索到相关数据", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) s.findViewById(R.id.grid_search);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Tapping grid item 1 picks a category; the new hint shows that the next search covers
		// only 汽车美容, so "车" finds just the two shops asserted below.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals("在汽车美容中搜索", ((TextView) s.findViewById(R.id.edittext_search_edits)).getHint().toString());
		assertEquals("车之美汽车美容 咸阳洁车坊", search(s, "车"));
	}

	@Test
	public void aTripIsSignedUpForFromTheTravelList() {
		loginMember(1001);
		PublicGridActivity trips = Robolectric.buildActivity(PublicGridActivity.class, new Intent().putExtra("state", 12)).setup().get();
		// Calls the grid's JavaScript interface directly with trip id 3, which starts
		// TravelApplyActivity.
		trips.new JavaScripe().client(3);
		TravelApplyActivity apply = follow(trips, TravelApplyActivity.class);
		type(apply, R.id.edit_travelapply_nmae, "张三");
		type(apply, R.id.edit_travelapply_age, "30");
		type(apply, R.id.edit_travelapply_phone, "1380000");
		type(apply, R.id.edit_travelapply_num, "2");
		tap(apply, R.id.tv_travelapply_time);
		// Confirming the date dialog without changing it stores today's date, as the last
		// assertion checks.
		ShadowDialog.getLatestDialog().findViewById(R.id.date_sure).performClick();
		tap(apply, R.id.bt_login);
		// A seven-digit phone is refused with a toast that is read at once, so the check happens
		// before any request.
		assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());

		type(apply, R.id.edit_travelapply_phone, "13800000001");
		assertEquals("提交成功", toastAfter(() -> tap(apply, R.id.bt_login)));
		assertTrue(apply.isFinishing());
		// The stored application carries trip 3, member 1001, sex "1" although no sex was typed,
		// two people, and today's date in yyyy-MM-dd.
		JsonObject a = backend.Backend.table("travelapplies").get(0).getAsJsonObject();
		assertEquals("3", a.get("id").getAsString());
		assertEquals("1001", a.get("memberid").getAsString());
		assertEquals("1", a.get("sex").getAsString());
		assertEquals("2", a.get("counts").getAsString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), a.get("date").getAsString());
	}
}
