/*
 * Exercises 我的订单: the state tabs and paging, paying or deleting an unpaid order, confirming
 * receipt, returning with a reason, and reviewing a line. `orders()` logs in member 1001, taps the
 * profile entry and builds the order screen from the intent that tap started. It returns the
 * controller so a test can send the screen through a lifecycle round trip, which the test then
 * relies on to reload the list. `tab` switches state and waits until the rows and the first row's
 * action match, while `line` reaches into an order row's nested list of product lines.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import backend.Backend;

import com.example.car.activity.MainActivity;
import com.example.car.activity.MorePraiseActivtiy;
import com.example.car.activity.MyActivity;
import com.example.car.activity.MyOrderActivtiy;
import com.example.car.activity.MyOrderAppraise;
import com.example.car.activity.PayAllActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.activity.TuiHuoActivity;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyOrdersTest extends MallScreens {

	/** 我的订单 as the profile page's 我的购买 opens it, on its first tab (unpaid). */
	static ActivityController<MyOrderActivtiy> orders() {
		loginMember(1001);
		MyActivity my = open(MyActivity.class, new Intent());
		tap(my, R.id.layout_activitymy_buy);
		ActivityController<MyOrderActivtiy> c = Robolectric.buildActivity(MyOrderActivtiy.class, shadowOf(my).getNextStartedActivity()).setup();
		// The unpaid tab starts with one order, 9005.
		waitFor(() -> rows(list(c.get())) == 1);
		return c;
	}

	static ListView list(MyOrderActivtiy orders) {
		return (ListView) orders.findViewById(R.id.mylistview);
	}

	/** Switches to a tab and waits for its rows, the first with the given action. */
	static void tab(MyOrderActivtiy orders, int tab, int rows, String action) {
		((RadioButton) orders.findViewById(tab)).performClick();
		// Matching the first row's action text makes sure the list holds the new tab's orders, not
		// just the right count; for an empty tab, only the count is checked.
		waitFor(() -> rows(list(orders)) == rows && (rows == 0 || text(row(list(orders), 0), R.id.tv_order_pay).equals(action)));
	}

	/** Line j of the order in row i. */
	static View line(MyOrderActivtiy orders, int i, int j) {
		// Each order row holds its own ListView `lv_myorder`, so `row` is applied twice: once for
		// the order, once for its line.
		return row((ListView) row(list(orders), i).findViewById(R.id.lv_myorder), j);
	}

	@Test
	public void theTabsListTheOrdersByStateTenAPage() {
		MyOrderActivtiy orders = orders().get();
		assertEquals("订单号  201501010005", text(row(list(orders), 0), R.id.tv_myorder_order));
		assertEquals("行车记录仪 高清夜视 ￥199.0          x  1", text(line(orders, 0, 0), R.id.tv_myorder_name) + " " + text(line(orders, 0, 0), R.id.tv_adapter_time_order));
		assertEquals(View.VISIBLE, row(list(orders), 0).findViewById(R.id.tv_order_state).getVisibility());
		// Each tab labels the row action differently: 退货 for paid, 收货 for shipped, nothing for
		// finished, 退货原因 for returns.
		tab(orders, R.id.rb_nopraise, 1, "退货");
		tab(orders, R.id.rb_receive, 1, "收货");
		tab(orders, R.id.rb_finish_order, 1, "");
		assertEquals("车载手机支架 去评价", text(line(orders, 0, 1), R.id.tv_myorder_name) + " " + text(line(orders, 0, 1), R.id.tv_myorder_gopraise));
		tab(orders, R.id.rb_finish_return, 1, "退货原因");

		// Eleven copies of order 9005, with ids 9100 to 9110 and distinct times, make twelve
		// unpaid orders, more than one page of ten.
		for (int i = 0; i < 11; i++) {
			JsonObject o = record("orders", "id", 9005).deepCopy();
			o.addProperty("id", 9100 + i);
			o.addProperty("crtdate", "2000/01/01 00:00:" + (10 + i));
			Backend.table("orders").add(o);
		}
		// Switching back reloads the tab, which now shows only the first ten.
		tab(orders, R.id.rb_nopay, 10, "删除");
		// `loadMore` taps the footer; afterwards all twelve show, with the original 9005 last.
		loadMore(list(orders));
		waitFor(() -> rows(list(orders)) == 12);
		assertTrue(text(row(list(orders), 11), R.id.tv_myorder_order).endsWith("0005"));
	}

	@Test
	public void anUnpaidOrderIsPaidFromItsRowOrDeletedAndItsPointsComeBack() {
		MyOrderActivtiy orders = orders().get();
		// On an unpaid row, `tv_order_state` opens payment for that order, showing its total of
		// 208.8 and setting `MainActivity.Orderid` to 9005.
		row(list(orders), 0).findViewById(R.id.tv_order_state).performClick();
		PayAllActivity pay = follow(orders, PayAllActivity.class);
		assertEquals("208.8 9005", text(pay, R.id.tv_pay_price) + " " + MainActivity.Orderid);

		// `tv_order_pay` reads 删除 on this tab. Deleting removes the order and returns its points
		// and stock, bringing them to 140 and 21 here.
		assertEquals("请求成功", toastAfter(() -> row(list(orders), 0).findViewById(R.id.tv_order_pay).performClick()));
		assertEquals(0, rows(list(orders)));
		assertNull(record("orders", "id", 9005));
		assertEquals(140, memberRecord(1001).get("integration").getAsInt());
		assertEquals(21, record("products", "id", 102).get("stock").getAsInt());
	}

	@Test
	public void aShippedOrderIsReceivedAndAPaidOneReturnedWithItsReason() throws Exception {
		MyOrderActivtiy orders = orders().get();
		tab(orders, R.id.rb_receive, 1, "收货");
		// Confirming receipt moves order 9002 to state 3.
		assertEquals("请求成功", toastAfter(() -> row(list(orders), 0).findViewById(R.id.tv_order_pay).performClick()));
		assertEquals(3, record("orders", "id", 9002).get("state").getAsInt());

		tab(orders, R.id.rb_nopraise, 1, "退货");
		row(list(orders), 0).findViewById(R.id.tv_order_pay).performClick();
		TuiHuoActivity tui = follow(orders, TuiHuoActivity.class);
		// An empty reason is refused; once one is entered, the return goes in and order 9001 moves
		// to state 4.
		assertEquals("请输入退货原因", toastAfter(() -> tap(tui, R.id.bt_login)));
		((EditText) tui.findViewById(R.id.et_about)).setText("颜色和图片不一样");
		assertEquals("提交成功，等待后台审核", toastAfter(() -> tap(tui, R.id.bt_login)));
		assertTrue(tui.isFinishing());
		assertEquals(4, record("orders", "id", 9001).get("state").getAsInt());

		// The returns tab now holds two rows; its first row opens the reason page in a WebView.
		tab(orders, R.id.rb_finish_return, 2, "退货原因");
		row(list(orders), 0).findViewById(R.id.tv_order_pay).performClick();
		ToolActivtiy page = follow(orders, ToolActivtiy.class);
		String url = shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
		// The loaded URL must point at order 9001, and what `get` returns for it must contain the
		// reason just entered.
		assertTrue(url, url.endsWith("/WebApp/ReturnGoods?id=9001") && get(url).contains("颜色和图片不一样"));
	}

	@Test
	public void aReceivedLineIsReviewedShowsReviewedIsListedUnderTheProductAndReadsBack() {
		ActivityController<MyOrderActivtiy> c = orders();
		MyOrderActivtiy orders = c.get();
		tab(orders, R.id.rb_finish_order, 1, "");
		line(orders, 0, 1).findViewById(R.id.tv_myorder_gopraise).performClick();
		MyOrderAppraise write = follow(orders, MyOrderAppraise.class);
		((RatingBar) write.findViewById(R.id.rat_store)).setRating(4);
		((EditText) write.findViewById(R.id.et_store_appraise)).setText("很稳，不掉");
		assertEquals("提交", text(write, R.id.bt_login));
		assertEquals("评价成功", toastAfter(() -> tap(write, R.id.bt_login)));
		assertTrue(write.isFinishing());
		// The lifecycle round trip stands in for returning from the form, after which the screen
		// reloads and the line reads 已评价.
		c.pause().stop().restart().start().resume();
		waitFor(() -> rows(list(orders)) == 1 && text(line(orders, 0, 1), R.id.tv_myorder_gopraise).equals("已评价"));
		// The new review stores 4 stars, and product 104's pecount reads 4.
		assertEquals("4 4", record("reviews", "contents", "很稳，不掉").get("star").getAsString() + " " + record("products", "id", 104).get("pecount").getAsString());

		MorePraiseActivtiy more = open(MorePraiseActivtiy.class, new Intent().putExtra("id", "104"));
		ListView reviews = (ListView) more.findViewById(R.id.mylistview);
		// The product's review list shows four reviews, the new one first with the member's name.
		waitFor(() -> rows(reviews) == 4);
		assertEquals("很稳，不掉 张车主", text(row(reviews, 0), R.id.tv_comm_des) + " " + text(row(reviews, 0), R.id.tv_comm_name));

		line(orders, 0, 0).findViewById(R.id.tv_myorder_gopraise).performClick();
		MyOrderAppraise read = follow(orders, MyOrderAppraise.class);
		waitFor(() -> text(read, R.id.et_store_appraise).equals("包装不错，香味偏淡"));
		assertEquals(View.GONE, read.findViewById(R.id.rat_store).getVisibility());
	}
}
