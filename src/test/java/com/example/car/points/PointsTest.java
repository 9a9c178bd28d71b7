/*
 * Covers points: the paged history, the points store with its banner and product grid, redeeming a
 * product, and the exchange records with their tick-and-delete editing. rows and texts flatten
 * list rows into newline-separated text that the assertions match. settled waits on the loading
 * dialog, and redeem uses both helpers to reach the order screen. The exchange tests start from
 * member 1001's balance of 120 and from three jforders rows belonging to member 1002. The record
 * tests use a tall screen so every row exists as a child view.
 */
package com.example.car.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.IntegralActivity;
import com.example.car.activity.IntegralConvertActivity;
import com.example.car.activity.IntegralDetailsActivtiy;
import com.example.car.activity.IntegralOrderActivity;
import com.example.car.activity.IntegralStoreActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points: history, the points mall, exchange and its records. */
public class PointsTest extends AppTestBase {

	/** The texts of a list's rows (header and footer views left out). */
	static String rows(ListView lv) {
		// Each row is built fresh through getView with no view to reuse, so the text comes from
		// the adapter's data whatever is on screen. For example, a row with three texts gives
		// "a\nb\nc\n".
		StringBuilder out = new StringBuilder();
		ListAdapter a = lv.getAdapter();
		// Skips header and footer positions by index, so only data rows are read.
		for (int i = lv.getHeaderViewsCount(); i < a.getCount() - lv.getFooterViewsCount(); i++) {
			texts(a.getView(i, null, lv), out);
		}
		return out.toString();
	}

	/** Every text of a view tree, each followed by a new line, whether laid out or not. */
	static void texts(View v, StringBuilder out) {
		// A TextView is matched before a ViewGroup, so a CheckBox's text is read as well. An empty
		// text still adds "\n", which is why a record row starts with a bare newline.
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('\n');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void historyPagesThroughGainsAndSpends() {
		// Ten spend logs on day i % 9 + 1 of one month, so the tenth log falls on the same day as
		// the first.
		for (int i = 0; i < 10; i++) {
			JsonObject log = new JsonObject();
			log.addProperty("memid", 1001);
			log.addProperty("contents", "兑换记录" + i);
			log.addProperty("integral", "-10");
			log.addProperty("crtdate", "2025/01/0" + (i % 9 + 1) + " 10:00:00");
			Backend.table("pointslog").add(log);
		}
		loginMember(1001);
		IntegralActivity act = Robolectric.buildActivity(IntegralActivity.class).setup().get();
		XListView lv = (XListView) act.findViewById(R.id.mylistview);
		// A footer means more pages remain; clicking the last adapter item, that footer, loads the
		// next page.
		waitFor(() -> lv.getAdapter() != null && lv.getFooterViewsCount() == 1);
		String first = rows(lv);
		assertTrue(first, first.startsWith("每日签到20积分 \n"));
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		// The footer is removed once nothing is left to load.
		waitFor(() -> lv.getFooterViewsCount() == 0);
		String all = rows(lv);
		// The row shows the points and the date reformatted from slashes to dashes.
		assertTrue(all, all.contains("兑换记录0-10积分 \n2025-01-01"));
		// One is subtracted for the list's header. The 12 rows are the ten logs added here plus
		// two already stored.
		assertEquals(12, lv.getAdapter().getCount() - 1);
	}

	/** Waits until the screen's loading dialog is gone (its reply has arrived). */
	static void settled() {
		// Uses the latest dialog shown; if no dialog was ever shown, this throws a
		// NullPointerException.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static String text(Activity a, int id) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A product's page opened as the store opens it, then its redeem button. */
	static IntegralOrderActivity redeem(String productId) {
		// Opens the product page with the id as a String extra, as the store sends it.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), IntegralDetailsActivtiy.class).putExtra("id", productId);
		IntegralDetailsActivtiy details = Robolectric.buildActivity(IntegralDetailsActivtiy.class, in).setup().get();
		settled();
		details.findViewById(R.id.tv_inte_det_convert).performClick();
		IntegralOrderActivity order = follow(details, IntegralOrderActivity.class);
		settled();
		return order;
	}

	@Test
	public void exchangeFromTheStoreLowersTheBalance() {
		loginMember(1001);
		IntegralActivity history = Robolectric.buildActivity(IntegralActivity.class).setup().get();
		history.findViewById(R.id.tv_right).performClick();
		IntegralStoreActivity store = follow(history, IntegralStoreActivity.class);
		GridView grid = (GridView) store.findViewById(R.id.integral_GridView);
		waitFor(() -> grid.getAdapter() != null);
		StringBuilder products = new StringBuilder();
		texts(grid.getAdapter().getView(0, null, grid), products);
		assertEquals("精洗代金券\n到店精洗抵扣30元\n100\n", products.toString());
		assertEquals(3, grid.getAdapter().getCount());
		// the first banner links to product 201
		ViewGroup pager = (ViewGroup) ((ViewGroup) store.findViewById(R.id.view_pager_integralstore)).getChildAt(0);
		waitFor(() -> pager.getChildCount() > 0);
		pager.getChildAt(0).performClick();
		// Taking the banner's intent from the queue here makes the grid tap's activity the one
		// followed next.
		assertEquals("201", shadowOf(store).getNextStartedActivity().getStringExtra("id"));

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		IntegralDetailsActivtiy details = follow(store, IntegralDetailsActivtiy.class);
		settled();
		assertEquals("商品名称 ：精洗代金券", text(details, R.id.tv_integral_details_proname));
		assertEquals("价值30元", text(details, R.id.tv_integral_details_price));
		details.findViewById(R.id.tv_inte_det_convert).performClick();
		IntegralOrderActivity order = follow(details, IntegralOrderActivity.class);
		settled();
		assertEquals("张三", text(order, R.id.tv_order_people));
		assertEquals("100积分", text(order, R.id.tv_order_price));
		order.findViewById(R.id.bt_login).performClick();
		waitFor(order::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// The 100-point price brings 1001's balance down from 120 to 20.
		assertEquals(20, memberRecord(1001).get("integration").getAsInt());
		assertEquals(20, new SharePerUntils().getInteger(order));
		JsonObject made = Backend.table("jforders").get(Backend.table("jforders").size() - 1).getAsJsonObject();
		assertEquals("1001 201 1", made.get("memid") + " " + made.get("productid") + " " + made.get("aid").getAsString());

		IntegralActivity after = Robolectric.buildActivity(IntegralActivity.class).setup().get();
		XListView lv = (XListView) after.findViewById(R.id.mylistview);
		waitFor(() -> lv.getAdapter() != null);
		assertTrue(rows(lv), rows(lv).startsWith("兑换精洗代金券-100积分 \n"));
	}

	@Test
	public void exchangeRefusedWithoutPointsOrAddress() {
		loginMember(1001);
		// Product 202 costs more points than 1001 has. Member 1002 then has enough points but no
		// delivery address.
		redeem("202").findViewById(R.id.bt_login).performClick();
		assertEquals("积分不够，暂时无法兑换", ShadowToast.getTextOfLatestToast());
		loginMember(1002);
		redeem("201").findViewById(R.id.bt_login).performClick();
		assertEquals("请先去创建收货地址", ShadowToast.getTextOfLatestToast());
		// Neither refusal created an order, so the table keeps its three rows.
		assertEquals(3, Backend.table("jforders").size());
		// a product no longer offered hides its redeem button
		Intent in = new Intent(RuntimeEnvironment.getApplication(), IntegralDetailsActivtiy.class).putExtra("id", "203");
		IntegralDetailsActivtiy details = Robolectric.buildActivity(IntegralDetailsActivtiy.class, in).setup().get();
		settled();
		assertEquals(View.GONE, details.findViewById(R.id.tv_inte_det_convert).getVisibility());
	}

	@Test
	@Config(qualifiers = "h2000dp") // room for every row
	public void recordsDeleteExactlyTheTickedRows() {
		loginMember(1002);
		IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
		store.findViewById(R.id.layout_integralstore_convert).performClick();
		IntegralConvertActivity records = follow(store, IntegralConvertActivity.class);
		XListView lv = (XListView) records.findViewById(R.id.mylistview);
		// Four children: the list header plus 1002's three records.
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == 4);
		assertTrue(rows(lv), rows(lv).startsWith("\n精洗代金券\n-100积分\n进行中\n"));
		records.findViewById(R.id.layout_right).performClick();
		waitFor(() -> lv.getChildCount() == 4);
		// Indices start at 1 to skip the header. The second click on row 3 unticks it, so only
		// rows 1 and 2 are deleted.
		for (int row : new int[] {1, 2, 3, 3}) { // tick all three, then untick the last
			((CheckBox) lv.getChildAt(row).findViewById(R.id.tv_activityintegral_go)).performClick();
		}
		records.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, lv.getAdapter().getCount() - 1);
		assertTrue(rows(lv), rows(lv).contains("已完成"));
		// Only the unticked, finished record with id 301 is left in the backend.
		assertEquals(1, Backend.table("jforders").size());
		assertEquals(301, Backend.table("jforders").get(0).getAsJsonObject().get("id").getAsInt());
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void moreRecordsLoadAfterADelete() {
		for (int i = 0; i < 9; i++) {
			// Nine copies of the first order, with ids 310 to 318, make the list longer than one
			// page.
			JsonObject o = Backend.table("jforders").get(0).getAsJsonObject().deepCopy();
			o.addProperty("id", 310 + i);
			Backend.table("jforders").add(o);
		}
		loginMember(1002);
		IntegralConvertActivity records = Robolectric.buildActivity(IntegralConvertActivity.class).setup().get();
		XListView lv = (XListView) records.findViewById(R.id.mylistview);
		waitFor(() -> lv.getAdapter() != null && lv.getFooterViewsCount() == 1);
		records.findViewById(R.id.layout_right).performClick();
		waitFor(() -> lv.getChildCount() > 2);
		((CheckBox) lv.getChildAt(1).findViewById(R.id.tv_activityintegral_go)).performClick();
		records.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Nine data rows remain after the delete; two is subtracted for the header and footer.
		assertEquals(9, lv.getAdapter().getCount() - 2);
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		// Loading more after a delete must bring the count to ten rows.
		waitFor(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 10);
		assertEquals(11, Backend.table("jforders").size());
	}

	@Test
	public void noRecordsYetAndEditTapped() {
		loginMember(1001);
		IntegralConvertActivity records = Robolectric.buildActivity(IntegralConvertActivity.class).setup().get();
		// An empty history is reported by a toast, not by a list row.
		waitFor(() -> "暂无兑换记录".equals(ShadowToast.getTextOfLatestToast()));
		records.findViewById(R.id.layout_right).performClick();
		// Tapping edit with no records still shows the delete bar.
		assertEquals(View.VISIBLE, records.findViewById(R.id.layout_activitypost_delete).getVisibility());
	}

	@Test
	public void rulesPage() {
		// No member is logged in; the rules link opens the web-view tool on a SystemSettings page.
		IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
		store.findViewById(R.id.tv_integral_rule).performClick();
		ToolActivtiy rules = follow(store, ToolActivtiy.class);
		String url = shadowOf((android.webkit.WebView) rules.findViewById(R.id.wv_webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/WebApp/SystemSettings?id=99457128637"));
	}
}
