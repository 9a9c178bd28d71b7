/*
 * Tests the merchant's scanner and what follows it. A scanned member card leads to a card sale and
 * a scanned coupon to its use; the refusals, sales records, reviews and bookings are covered too.
 * The scan helpers feed a QR code to the scanner without a real camera: they turn a payload, or a
 * picture the app drew, into a square of dark and light. That square is painted into one NV21
 * preview frame of the activity's camera and delivered through the Robolectric camera shadow.
 * Payloads take the form kind,id, and the refusals show 1 read as a card and 2 as a coupon. The
 * remaining helpers read screens and Backend rows, and StoreHomeTest uses them as well.
 */
package com.example.car.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.MyFavourableActivity;
import com.example.car.activity.MyFavourableDetailsActivity;
import com.example.car.activity.MyVipActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.StoreMainActivtiy;
import com.example.car.activity.StoreSaleActivtiy;
import com.example.car.activity.StoreScanActivity;
import com.example.car.activity.StoreSubActivtiy;
import com.example.car.activity.StoreUserCilpActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taldatec.yf.car.R;

import java.time.LocalDate;
import java.util.function.BiPredicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Scanning cards and coupons, using them, the sales records, reviews and bookings. */
public class StoreScanTest extends AppTestBase {

	@Test
	public void cardSaleShowsInRecordsAndFigures() {
		loginMerchant("chezhimei");
		// The controller is kept so the home can be paused and stopped while the scanner runs,
		// then restarted and resumed to reload its figures.
		ActivityController<StoreMainActivtiy> homeShown = Robolectric.buildActivity(StoreMainActivtiy.class).setup();
		StoreMainActivtiy home = homeShown.get();
		// Yesterday's fixture sales total ¥100 before anything is sold.
		waitFor(() -> text(home, R.id.tv_yesterday_sale).equals("￥100"));
		home.findViewById(R.id.layout_store_sweep).performClick();
		homeShown.pause().stop();
		StoreScanActivity scan = follow(home, StoreScanActivity.class);
		scan(scan, "1,1002");
		StoreUserCilpActivity use = follow(scan, StoreUserCilpActivity.class);
		// The scanner finishes itself once it has opened the card screen.
		assertTrue(scan.isFinishing());
		waitFor(() -> text(use, R.id.tv_vip_type).equals("认证会员"));
		use.findViewById(R.id.tv_vip_con).performClick();
		Intent rights = shadowOf(use).getNextStartedActivity();
		// The rights link carries int state 18, long id 1002 and int type 2. The grid screen built
		// from that same intent loads a page whose URL holds id=1002 and type=2.
		assertEquals("18 1002 2", rights.getIntExtra("state", 0) + " " + rights.getLongExtra("id", 0) + " " + rights.getIntExtra("type", 0));
		PublicGridActivity grid = Robolectric.buildActivity(PublicGridActivity.class, rights).setup().get();
		String page = shadowOf((WebView) grid.findViewById(R.id.public_webview)).getLastLoadedUrl();
		assertTrue(get(page).contains("李车主：认证会员"));
		// Changing the type in the URL to 3 keeps 认证会员 and 4 gives 高级会员, while an unknown id
		// yields 会员不存在.
		assertTrue(get(page.replace("type=2", "type=3")).contains("李车主：认证会员") && get(page.replace("type=2", "type=4")).contains("李车主：高级会员"));
		assertTrue(get(page.replace("id=1002", "id=9999")).contains("会员不存在"));
		use.findViewById(R.id.bt_login).performClick();
		// Empty fields are refused, starting with the original price.
		assertEquals("请输入原价", ShadowToast.getTextOfLatestToast());
		type(use, R.id.edit_Originalcost, "200");
		type(use, R.id.edit_save, "20");
		// 200 original minus 20 saved leaves the 180 paid.
		type(use, R.id.edit_real_pay, "180");
		use.findViewById(R.id.bt_login).performClick();
		waitFor(use::isFinishing);
		assertEquals("消费成功", ShadowToast.getTextOfLatestToast());
		JsonObject sale = last("sales");
		assertEquals("1002 200 20 180 card", sale.get("memid") + " " + str(sale, "original") + " " + str(sale, "saving") + " " + str(sale, "paid") + " " + str(sale, "kind"));
		// The sale also raises member 1002's integration in the backend to 2180.
		assertEquals(2180, memberRecord(1002).get("integration").getAsInt());

		homeShown.restart().resume();
		// The month total is yesterday's ¥100 plus today's ¥200 original price, which makes ¥300.
		// On the first of a month, yesterday falls in the previous month and only ¥200 remains.
		String month = LocalDate.now().getDayOfMonth() > 1 ? "￥300" : "￥200";
		waitFor(() -> text(home, R.id.tv_all_sale).equals(month));
		home.findViewById(R.id.layout_sale_record).performClick();
		StoreSaleActivtiy records = follow(home, StoreSaleActivtiy.class);
		String rows = rows(records);
		// Records are newest first: today's ¥180 card sale (original 200), then the fixture ¥90
		// sale (original 100). (?s) lets .* cross the date lines between them.
		assertTrue(rows, rows.matches("(?s)李车主\n.*\n￥180\n\\(原价 200\\)\n李车主\n.*\n￥90\n\\(原价 100\\)\n"));
	}

	@Test
	public void couponScanUsesTheCoupon() {
		loginMerchant("chezhimei");
		StoreScanActivity scan = Robolectric.buildActivity(StoreScanActivity.class).setup().get();
		scan(scan, "2,501");
		// In card mode, a coupon payload is refused with a prompt to switch.
		assertEquals("请切换至优惠券", ShadowToast.getTextOfLatestToast());
		scan.findViewById(R.id.rb_user_coupon).performClick();
		scan(scan, "2,501");
		// The coupon lookup is asynchronous, so the poll peeks for a started screen without
		// consuming it.
		waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
		StoreUserCilpActivity use = follow(scan, StoreUserCilpActivity.class);
		assertEquals("使用优惠券 20", text(use, R.id.tv_content) + " " + text(use, R.id.edit_discount));
		type(use, R.id.edit_Originalcost, "100");
		type(use, R.id.edit_save, "20");
		type(use, R.id.edit_real_pay, "80");
		use.findViewById(R.id.bt_login).performClick();
		waitFor(use::isFinishing);
		// Using the coupon sets mycoupon 501's status to "1" and records a sale of kind coupon
		// paying 80.
		assertEquals("1", str(find("mycoupons", 501), "status"));
		assertEquals("80 coupon", str(last("sales"), "paid") + " " + str(last("sales"), "kind"));

		StoreScanActivity again = Robolectric.buildActivity(StoreScanActivity.class).setup().get();
		again.findViewById(R.id.rb_user_coupon).performClick();
		scan(again, "2,501");
		// Scanning the same coupon again is refused as already used.
		waitFor(() -> "优惠券已使用".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void couponScanRefusals() {
		loginMerchant("chezhimei");
		Backend.table("mycoupons").add(JsonParser.parseString("{id:503,couponid:2,memid:1001,status:'0'}"));
		StoreScanActivity scan = Robolectric.buildActivity(StoreScanActivity.class).setup().get();
		scan.findViewById(R.id.rb_user_coupon).performClick();
		// In coupon mode, a card payload is refused with a prompt to switch to the card.
		scan(scan, "1,1001");
		assertEquals("请切换至会员卡", ShadowToast.getTextOfLatestToast());
		// Coupon 502 is refused as expired. Coupon 503, which holds coupon 2, is refused as not
		// belonging to this shop.
		scan(scan, "2,502");
		waitFor(() -> "优惠券已过期".equals(ShadowToast.getTextOfLatestToast()));
		scan(scan, "2,503");
		waitFor(() -> "本店无此优惠券".equals(ShadowToast.getTextOfLatestToast()));
		// a coupon of this shop that starts tomorrow is refused (the app calls every refusal but 已使用 已过期)
		Backend.table("coupons").add(JsonParser.parseString("{id:4,supid:1,price:'30',validitystar:'" + LocalDate.now().plusDays(1).toString().replace('-', '/')
				+ " 00:00:00',validityend:'2099/01/01 23:59:59',count:10}"));
		// Coupon 4 belongs to shop 1 and starts tomorrow; row 504 gives it to member 1001.
		Backend.table("mycoupons").add(JsonParser.parseString("{id:504,couponid:4,memid:1001,status:'0'}"));
		scan(scan, "2,504");
		waitFor(() -> "优惠券已过期".equals(ShadowToast.getTextOfLatestToast()));
		// A payload not in kind,id form is refused with 重新换张试试吧 and starts no screen.
		scan(scan, "http://example.com");
		assertEquals("重新换张试试吧", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(scan).getNextStartedActivity());
	}

	@Test
	public void theMembersCardAndCouponPicturesScan() {
		loginMember(1002);
		// Member 1002's card code and member 1001's coupon code are drawn by the app itself. Both
		// images load asynchronously, hence the poll on their drawables.
		ImageView card = (ImageView) Robolectric.buildActivity(MyVipActivity.class).setup().get().findViewById(R.id.img_myvip_code);
		loginMember(1001);
		MyFavourableActivity mine = Robolectric.buildActivity(MyFavourableActivity.class).setup().get();
		listOf(mine).performItemClick(null, 1, 1);
		ImageView coupon = (ImageView) follow(mine, MyFavourableDetailsActivity.class).findViewById(R.id.tv_favour_img);
		waitFor(() -> card.getDrawable() != null && coupon.getDrawable() != null);
		loginMerchant("chezhimei");
		StoreScanActivity scan = Robolectric.buildActivity(StoreScanActivity.class).setup().get();
		// Scanning the drawn card bitmap reaches the card screen for that member.
		scan(scan, ((BitmapDrawable) card.getDrawable()).getBitmap());
		StoreUserCilpActivity use = follow(scan, StoreUserCilpActivity.class);
		waitFor(() -> text(use, R.id.tv_vip_type).equals("认证会员"));
		StoreScanActivity again = Robolectric.buildActivity(StoreScanActivity.class).setup().get();
		again.findViewById(R.id.rb_user_coupon).performClick();
		scan(again, ((BitmapDrawable) coupon.getDrawable()).getBitmap());
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("使用优惠券", text(follow(again, StoreUserCilpActivity.class), R.id.tv_content));
	}

	@Test
	public void reviewsAndBookings() {
		loginMerchant("chezhimei");
		StoreMainActivtiy home = Robolectric.buildActivity(StoreMainActivtiy.class).setup().get();
		home.findViewById(R.id.layout_store_praise).performClick();
		String reviews = rows(follow(home, StoreSubActivtiy.class));
		// (?s) lets .* run across lines. 张车主's review reads 打蜡效果不错, and a review by 李车主 follows
		// it.
		assertTrue(reviews, reviews.matches("(?s)张车主\n.*\n打蜡效果不错\n李车主\n.*"));

		home.findViewById(R.id.layout_store_subscribe).performClick();
		StoreSubActivtiy sub = follow(home, StoreSubActivtiy.class);
		assertTrue(rows(sub).contains("姓名: 张三\n预约项目: 精洗\n联系电话: 13800000001\n"));
		ListView list = (ListView) sub.findViewById(R.id.mylistview);
		// Child 2 is 张三's booking, id 701. cancel1 sets its status to "1", and the pending list
		// drops to two adapter entries.
		list.getChildAt(2).findViewById(R.id.tv_store_cancel1).performClick();
		waitFor(() -> "1".equals(str(find("bookings", 701), "status")) && list.getAdapter().getCount() == 2);
		// On the consumed tab, 张三's booking appears with its cancel buttons hidden.
		sub.findViewById(R.id.rb_already_consume).performClick();
		assertTrue(rows(sub).contains("姓名: 张三"));
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.layout_cancel).getVisibility());
	}

	@Test
	public void twoBookingsHandledBeforeTheirRepliesLeaveTheThird() {
		loginMerchant("chezhimei");
		Backend.table("bookings").add(JsonParser.parseString("{id:702,supid:1,memid:1002,bespeakprj:'打蜡',bespeakdate:'2099/01/01 10:00:00',telphone:'13800000002',username:'李四',status:'0'}"));
		Backend.table("bookings").add(JsonParser.parseString("{id:703,supid:1,memid:1002,bespeakprj:'镀晶',bespeakdate:'2099/01/02 10:00:00',telphone:'13800000003',username:'王五',status:'0'}"));
		Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreSubActivtiy.class).putExtra("name", "sub");
		StoreSubActivtiy sub = Robolectric.buildActivity(StoreSubActivtiy.class, in).setup().get();
		ListView list = listOf(sub);
		// Both buttons are pressed before either reply arrives. cancel1 on row 2 gives booking 701
		// status 1, cancel2 on row 3 gives 702 status 2, and only 703 stays pending.
		list.getChildAt(2).findViewById(R.id.tv_store_cancel1).performClick();
		list.getChildAt(3).findViewById(R.id.tv_store_cancel2).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("1 2 0", str(find("bookings", 701), "status") + " " + str(find("bookings", 702), "status") + " " + str(find("bookings", 703), "status"));
		assertTrue(rows(sub), rows(sub).contains("姓名: 王五") && !rows(sub).contains("张三") && !rows(sub).contains("李四"));
	}

	@Test
	public void scanningGoesOnAfterAPauseAndAFailedLookup() {
		loginMerchant("chezhimei");
		ActivityController<StoreScanActivity> shown = Robolectric.buildActivity(StoreScanActivity.class).setup();
		StoreScanActivity scan = shown.get();
		// The activity is paused and resumed once, so the scans below run after a pause.
		shown.pause().resume();
		scan.findViewById(R.id.rb_user_coupon).performClick();
		// cilent is the scanner's HTTP client field. Swapping in a client built with 1, no retries
		// and a one-second timeout makes the lookup end in 数据请求失败.
		scan.cilent = new com.loopj.android.http.AsyncHttpClient(1);
		scan.cilent.setMaxRetriesAndTimeout(0, 1000);
		scan(scan, "2,501");
		waitFor(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
		// A default client then completes the same scan, which shows that scanning goes on after a
		// failed lookup.
		scan.cilent = new com.loopj.android.http.AsyncHttpClient();
		scan(scan, "2,501");
		waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
		assertEquals("使用优惠券", text(follow(scan, StoreUserCilpActivity.class), R.id.tv_content));
	}

	/** Holds a QR code of the payload in front of the camera. */
	static void scan(StoreScanActivity scan, String payload) {
		try {
			// Encodes a 300 by 300 matrix, and qr::get reports each point as dark or light.
			BitMatrix qr = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 300, 300);
			scan(scan, 300, qr::get);
		} catch (com.google.zxing.WriterException e) {
			// An encoding failure fails the test.
			throw new AssertionError(e);
		}
	}

	/** Holds a picture the app shows in front of the camera. */
	static void scan(StoreScanActivity scan, Bitmap picture) {
		// A pixel counts as dark when its red channel is under 128, so a black-and-white code
		// picture maps straight onto the frame.
		scan(scan, picture.getWidth(), (x, y) -> Color.red(picture.getPixel(x, y)) < 128);
	}

	/** Holds a square picture, dark where dark(x, y), in front of the camera: one preview frame (NV21) reaches the scanner. */
	static void scan(StoreScanActivity scan, int side, BiPredicate<Integer, Integer> dark) {
		SurfaceView preview = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.cameraPreview)).getChildAt(0);
		// The surface change is reported first, as a device preview would be. The camera is then
		// read from the private mCamera field by reflection.
		shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 640);
		Camera camera;
		try {
			java.lang.reflect.Field f = StoreScanActivity.class.getDeclaredField("mCamera");
			f.setAccessible(true);
			camera = (Camera) f.get(scan);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds a width*height luma plane followed by interleaved chroma of half that size,
		// which makes width*height*3/2 bytes in all.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Filling with 200 makes the frame light. Only the luma plane is painted below, and the
		// chroma bytes keep this value.
		java.util.Arrays.fill(frame, (byte) 200);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				// The picture sits 170 pixels from the left and 90 from the top, with luma 20 for
				// dark and 200 for light. A 300-side code therefore needs a preview at least 470
				// wide and 390 high. In a 640-wide preview, picture pixel (0,0) lands at index
				// 90*640+170 = 57770.
				frame[(y + 90) * size.width + x + 170] = (byte) (dark.test(x, y) ? 20 : 200);
			}
		}
		// The frame reaches the activity's preview callback as if the camera had produced it.
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** The screen's list, once its rows arrived. */
	static ListView listOf(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.mylistview);
		// The poll waits until the adapter is set and at least one row beyond the header views is
		// laid out.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > list.getHeaderViewsCount());
		return list;
	}

	static String rows(Activity a) {
		return shownTexts(listOf(a));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static JsonObject last(String table) {
		// The last row is the most recently added one. An empty table makes the index -1, and get
		// throws.
		return Backend.table(table).get(Backend.table(table).size() - 1).getAsJsonObject();
	}

	static JsonObject find(String table, long id) {
		for (com.google.gson.JsonElement e : Backend.table(table)) {
			// A linear search by numeric id that returns null when no row matches; the deletion
			// test polls for that null.
			if (e.getAsJsonObject().get("id").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static String str(JsonObject o, String key) {
		// getAsString also renders JSON numbers as text, so the assertions compare strings
		// whichever way a value is stored.
		return o.get(key).getAsString();
	}
}
