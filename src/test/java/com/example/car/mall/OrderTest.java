/*
 * Covers placing orders: from the cart with points, buying one item now with cash on delivery, and
 * the refusal when the member has no address. `withAddress` waits until the confirm screen shows
 * the address under the given name. `lines` counts the orderlines rows for an order id, comparing
 * ids as strings, so a numeric or a string id both match. Each test checks the screen's sums
 * against the backend's orders, lines, carts, points and stock.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.RadioButton;

import backend.Backend;

import com.example.car.activity.AdressActivity;
import com.example.car.activity.ConfirmOrderActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.PayAllActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ShoppingCarActivtiy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OrderTest extends MallScreens {

	static ConfirmOrderActivity withAddress(ConfirmOrderActivity order, String name) {
		waitFor(() -> text(order, R.id.tv_order_people).equals(name));
		return order;
	}

	static int lines(Object orderId) {
		int n = 0;
		for (JsonElement e : Backend.table("orderlines")) {
			n += e.getAsJsonObject().get("orderid").getAsString().equals(String.valueOf(orderId)) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void theCartsLinesOrderedWithPointsBecomeAnUnpaidOrderAndOpenThePayment() {
		loginMember(1001);
		ShoppingCarActivtiy cart = CartTest.cart(2);
		tap(cart, R.id.layout_shop_all);
		tap(cart, R.id.tv_shop_go);
		// Both cart lines are selected, so the goods come to 58 + 268 = 326.
		ConfirmOrderActivity order = withAddress(follow(cart, ConfirmOrderActivity.class), "张三");
		assertEquals("13800000001 陕西省西安市雁塔区小寨东路12号", text(order, R.id.tv_order_phone) + " " + text(order, R.id.tv_order_adress));
		assertEquals("￥326 ￥15", text(order, R.id.tv_order_allPrice) + " " + text(order, R.id.tv_order_freight));
		// 120 points offset ¥1.2, i.e. one hundred points to the yuan.
		assertEquals("可用120积分抵￥1.2元", text(order, R.id.tv_order_urserIntegral));
		// Without points the payment is 326 + 15 = 341; ticking the points box takes 1.2 off,
		// leaving 339.8.
		assertEquals("实际支付:341", text(order, R.id.tv_con_order_actualpay));
		((CheckBox) order.findViewById(R.id.ck_con_order)).performClick();
		assertEquals("实际支付:339.8", text(order, R.id.tv_con_order_actualpay));

		tap(order, R.id.tv_submit_order);
		// Submitting finishes the confirm screen before the payment screen is picked up.
		waitFor(order::isFinishing);
		PayAllActivity pay = follow(order, PayAllActivity.class);
		assertEquals("339.8", text(pay, R.id.tv_pay_price));
		// `MainActivity.Orderid` holds the new order's id; the order is unpaid (state 0) and
		// records the 120 points used.
		JsonObject o = record("orders", "id", MainActivity.Orderid);
		assertEquals("0 339.8 120", o.get("state").getAsString() + " " + o.get("realtotals").getAsString() + " " + o.get("integral").getAsString());
		assertEquals(2, lines(MainActivity.Orderid));
		// Ordering from the cart empties it, spends all 120 points and logs the deduction as -120.
		assertEquals(0, Backend.table("carts").size());
		assertEquals(0, memberRecord(1001).get("integration").getAsInt());
		assertEquals("-120", record("pointslog", "contents", "商城购物抵扣").get("integral").getAsString());
		assertEquals(98, record("products", "id", 104).get("stock").getAsInt());
	}

	@Test
	public void buyingNowCashOnDeliveryOrdersOneAndFinishes() throws Exception {
		loginMember(1001);
		ShopDetailsActivity shop = saleItem("102", "3");
		tap(shop, R.id.tv_shop_buy);
		ConfirmOrderActivity order = withAddress(follow(shop, ConfirmOrderActivity.class), "张三");
		// Buy now for product 102: 199 plus 10 freight gives 209.
		assertEquals("￥199 ￥10 实际支付:209", text(order, R.id.tv_order_allPrice) + " " + text(order, R.id.tv_order_freight) + " " + text(order, R.id.tv_con_order_actualpay));
		((RadioButton) order.findViewById(R.id.rb_activity_cashonarrival)).performClick();
		// Cash on delivery finishes with a toast instead of opening payment, and stores the order
		// in state 1.
		assertEquals("提交成功", toastAfter(() -> tap(order, R.id.tv_submit_order)));
		assertTrue(order.isFinishing());
		JsonObject o = record("orders", "id", 9006);
		assertEquals("1 209", o.get("state").getAsString() + " " + o.get("realtotals").getAsString());
		assertEquals(1, lines(9006));
		assertEquals(19, record("products", "id", 102).get("stock").getAsInt());
		// Buying now leaves the cart's two lines untouched.
		assertEquals(2, Backend.table("carts").size());
	}

	@Test
	public void withoutAnAddressTheOrderIsRefusedAndTheAddressBlockLeadsToTheAddressBook() {
		loginMember(1002);
		ShopDetailsActivity shop = product("104", "0");
		tap(shop, R.id.tv_shop_buy);
		// The screen is kept as a controller so it can be sent through a lifecycle round trip
		// later.
		ActivityController<ConfirmOrderActivity> c = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
		ConfirmOrderActivity order = c.get();
		// `settle` gives the address request time to return, since with no address nothing on
		// screen changes to wait for.
		settle();
		assertEquals("", text(order, R.id.tv_order_adress));
		assertEquals("请先添加收货地址", toastAfter(() -> tap(order, R.id.tv_submit_order)));
		// Still five orders, so the refused submit created nothing.
		assertEquals(5, Backend.table("orders").size());

		tap(order, R.id.layout_con_order_adress);
		// The address book is only checked as the next screen; the address itself is written
		// straight into the backend.
		follow(order, AdressActivity.class);
		// back from the address book, where the member added one
		Backend.table("addresses").add(JsonParser.parseString("{id: 2, memid: 1002, name: '李四', telphone: '13800000002', zipcode: '', provinceid: 27, cityid: 297, areaid: 2972, address: '南二环西段88号', state: '1'}"));
		// Coming back to the front reloads the screen with the new address, after which submitting
		// goes on to payment.
		c.pause().stop().restart().start().resume();
		withAddress(order, "李四");
		tap(order, R.id.tv_submit_order);
		waitFor(order::isFinishing);
		follow(order, PayAllActivity.class);
		// The new order, 9006, totals 29, product 104's price.
		assertEquals("29", record("orders", "id", 9006).get("realtotals").getAsString());
	}
}
