/*
 * Walks the member's coupons from the wallet through the status tabs to one coupon's detail and
 * its merchant, and from the coupons screen to nearby merchants offering coupons. Lists load
 * asynchronously, so each test waits for an adapter or a visible change before reading rows.
 * Adapter counts are written as one plus the listed rows, and the first listed row is read at
 * position 1.
 */
package com.example.car.merchants;

import static com.example.car.merchants.MerchantPageTest.text;
import static com.example.car.merchants.MerchantPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.car.AppTestBase;
import com.example.car.activity.FavourableActivity;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.MyFavourableActivity;
import com.example.car.activity.MyFavourableDetailsActivity;
import com.example.car.activity.MyMoneyActivity;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CouponsTest extends AppTestBase {

	@Test
	public void myCouponsByStatusWithTheirDetailQrCodeAndMerchant() {
		loginMember(1001);
		MyMoneyActivity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		wallet.findViewById(R.id.layout_money_favourable).performClick();
		MyFavourableActivity mine = follow(wallet, MyFavourableActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1 + 1, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(1, null, list)).startsWith("车之美汽车美容\n"));

		mine.findViewById(R.id.rb_myfavourable2).performClick();
		// The second tab has no coupons, so a toast says so and the list is hidden.
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, list.getVisibility());
		mine.findViewById(R.id.rb_myfavourable3).performClick();
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertTrue(texts(list.getAdapter().getView(1, null, list)).startsWith("秦华丰田4S店\n"));

		mine.findViewById(R.id.rb_myfavourable1).performClick();
		// Returning to the first tab reloads it, so the wait is for its merchant to show again.
		waitFor(() -> texts(list.getAdapter().getView(1, null, list)).startsWith("车之美汽车美容\n"));
		list.performItemClick(null, 1, 1);
		MyFavourableDetailsActivity detail = follow(mine, MyFavourableDetailsActivity.class);
		assertEquals("面额              ￥20", text(detail, R.id.tv_favour_size));
		assertEquals("洗车代金券：到店洗车抵扣现金，满50可用", text(detail, R.id.tv_favour_des));
		ImageView qr = (ImageView) detail.findViewById(R.id.tv_favour_img);
		// The QR code image is set after the screen opens, so its drawable is awaited.
		waitFor(() -> qr.getDrawable() != null);
		detail.findViewById(R.id.tv_right).performClick();
		Intent shop = shadowOf(detail).getNextStartedActivity();
		assertEquals(MerchantDetailsActivity.class.getName(), shop.getComponent().getClassName());
		// The merchant screen gets the id as a long extra and the state as the string "1".
		assertEquals("1 1", shop.getLongExtra("id", 0) + " " + shop.getStringExtra("state"));
	}

	@Test
	public void nearbyMerchantsWithCouponsOpenFromMyCoupons() {
		loginMember(1001);
		MyFavourableActivity mine = Robolectric.buildActivity(MyFavourableActivity.class).setup().get();
		assertEquals("摇优惠", text(mine, R.id.tv_right));
		mine.findViewById(R.id.tv_right).performClick();
		FavourableActivity near = follow(mine, FavourableActivity.class);
		ListView list = (ListView) near.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		// the 4S shop's only coupon has expired
		assertEquals(1 + 2, list.getAdapter().getCount());
		// The two merchants may come in either order. repair is the position of the repair centre
		// and 3 - repair is the other one, so 1 gives 2 and 2 gives 1.
		int repair = texts(list.getAdapter().getView(1, null, list)).startsWith("快修快保中心\n") ? 1 : 2;
		assertTrue(texts(list.getAdapter().getView(3 - repair, null, list)).startsWith("车之美汽车美容\n"));
		list.performItemClick(null, repair, repair);
		Intent shop = shadowOf(near).getNextStartedActivity();
		assertEquals("8 10", shop.getLongExtra("id", 0) + " " + shop.getStringExtra("state"));
	}
}
