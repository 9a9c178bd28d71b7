/*
 * Checks the shopping cart: adding from a product page, then ticking, plus, minus, select-all and
 * delete on cart rows, with the 总额 total and the backend carts table kept in step. The `cart`
 * helper opens the screen and waits for a row count. `tapRow` clicks a row button and waits for
 * the total the server reply brings. Member 1001 starts with two lines: product 104 at 29 each
 * with count 2, and a second line at 268 each with count 1. The totals below are worked from
 * these.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.car.activity.ConfirmOrderActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ShoppingCarActivtiy;
import com.example.car.entity.ConfirmOrderEntity;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.util.List;

import org.junit.Test;

public class CartTest extends MallScreens {

	/** The cart as the mall page's and the product page's cart buttons open it, loaded. */
	static ShoppingCarActivtiy cart(int lines) {
		ShoppingCarActivtiy cart = open(ShoppingCarActivtiy.class, new Intent());
		ListView list = (ListView) cart.findViewById(R.id.shopcar_mylistview);
		waitFor(() -> rows(list) == lines);
		return cart;
	}

	static ListView list(ShoppingCarActivtiy cart) {
		return (ListView) cart.findViewById(R.id.shopcar_mylistview);
	}

	/** 总额 (the rows' counts share its id). */
	static String total(ShoppingCarActivtiy cart) {
		return text(cart.findViewById(R.id.layout_shop), R.id.tv_shop_price);
	}

	/** Taps a button of the cart's row i and waits for the total the reply brings. */
	static void tapRow(ShoppingCarActivtiy cart, int i, int button, String total) {
		row(list(cart), i).findViewById(button).performClick();
		// Waiting for the total keeps the next tap from racing the previous request's reply.
		waitFor(() -> total(cart).equals(total));
	}

	@Test
	public void addingToTheCartCountsUpTheBadgeAtTheProductsPrice() {
		loginMember(1001);
		// The badge already reads 3, the sum of the two starting lines' counts (2 + 1).
		ShopDetailsActivity shop = product("105", "3");
		assertEquals("已加入购物车", toastAfter(() -> tap(shop, R.id.tv_shop_car)));
		// The badge counts units, not lines: 3 + 1 = 4.
		assertEquals("4", text(shop, R.id.tv_shopcar_count));
		JsonObject line = record("carts", "productid", 105);
		assertEquals("35 1", line.get("price").getAsString() + " " + line.get("counts").getAsString());
		// A second add raises the same line's count instead of adding a line, taking the badge to
		// 5.
		toastAfter(() -> tap(shop, R.id.tv_shop_car));
		assertEquals("5", text(shop, R.id.tv_shopcar_count));
		// `line` was fetched before the second add, so this sees the change only if `record` hands
		// back the stored object.
		assertEquals(2, line.get("counts").getAsInt());

		tap(shop, R.id.shopcars);
		ShoppingCarActivtiy cart = follow(shop, ShoppingCarActivtiy.class);
		// The new line comes third, after the two starting ones.
		waitFor(() -> rows(list(cart)) == 3);
		View row = row(list(cart), 2);
		assertEquals("玻璃水 4瓶装 ￥35 2", text(row, R.id.tv_shopcar_name) + " " + text(row, R.id.tv_shopcar_money) + " " + text(row, R.id.tv_shop_price));
	}

	@Test
	public void ticksPlusMinusSelectAllAndDeleteKeepTheTotalToTheTickedLinesAtTheirCounts() {
		loginMember(1001);
		ShoppingCarActivtiy cart = cart(2);
		// With nothing ticked, checkout is refused and no order screen starts.
		assertEquals("请选择商品", toastAfter(() -> tap(cart, R.id.tv_shop_go)));
		assertNull(shadowOf(cart).getNextStartedActivity());

		row(list(cart), 0).findViewById(R.id.item_ck_shop).performClick();
		// Only row 0 is ticked: 29 × 2 = 58.
		assertEquals("总额:58", total(cart));
		// Plus makes row 0's count 3, so 29 × 3 = 87, and the backend count follows.
		tapRow(cart, 0, R.id.tv_shop_adds, "总额:87");
		assertEquals("3", text(row(list(cart), 0), R.id.tv_shop_price));
		assertEquals(3, record("carts", "id", 1).get("counts").getAsInt());
		// an unticked line's count changes, the total doesn't
		tapRow(cart, 1, R.id.tv_shop_adds, "总额:87");
		waitFor(() -> text(row(list(cart), 1), R.id.tv_shop_price).equals("2"));
		// Minus brings row 0 back to 2, so the total returns to 58.
		tapRow(cart, 0, R.id.tv_shop_cut, "总额:58");

		tap(cart, R.id.layout_shop_all);
		// Select all adds row 1 at count 2: 58 + 536 = 594, with 268 each.
		assertEquals("总额:594", total(cart));
		// Minus on row 1 gives 58 + 268 = 326; deleting that line then leaves 58.
		tapRow(cart, 1, R.id.tv_shop_cut, "总额:326");
		tapRow(cart, 1, R.id.tv_shop_delate, "总额:58");
		assertEquals(1, rows(list(cart)));
		assertNull(record("carts", "id", 2));

		// Checkout passes on only the remaining line with its count, and marks the source as
		// "shopcar".
		tap(cart, R.id.tv_shop_go);
		ConfirmOrderActivity order = follow(cart, ConfirmOrderActivity.class);
		@SuppressWarnings("unchecked")
		List<ConfirmOrderEntity> lines = (List<ConfirmOrderEntity>) order.getIntent().getSerializableExtra("bean");
		assertEquals("104 2", lines.get(0).getId() + " " + lines.get(0).getCounts());
		assertEquals(1, lines.size());
		assertEquals("shopcar", order.getIntent().getStringExtra("name"));
	}

	@Test
	public void plusOnTwoLinesBeforeEitherReplyCountsUpEachLine() {
		loginMember(1001);
		ShoppingCarActivtiy cart = cart(2);
		tap(cart, R.id.layout_shop_all);
		// The first plus is not waited for, so both requests are in flight at once. The total 87 +
		// 536 = 623 shows neither reply undid the other's count.
		row(list(cart), 0).findViewById(R.id.tv_shop_adds).performClick();
		tapRow(cart, 1, R.id.tv_shop_adds, "总额:623");
		assertEquals("3 2", text(row(list(cart), 0), R.id.tv_shop_price) + " " + text(row(list(cart), 1), R.id.tv_shop_price));
	}
}
