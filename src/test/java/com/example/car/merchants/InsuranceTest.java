/*
 * Runs car insurance from the introduction screen through the quote form to the member's insurance
 * orders and their payment, checking the rows written to the insuranceorders table. form opens a
 * filled-in quote form. choose and turn drive the drop-down lists and the date picker popup, and
 * period computes the policy end text the screens show. Payment tests open an order, read its
 * cover table and prices, then check what paying sends.
 */
package com.example.car.merchants;

import static com.example.car.merchants.Approve4sTest.pickPhoto;
import static com.example.car.merchants.Approve4sTest.type;
import static com.example.car.merchants.MerchantPageTest.text;
import static com.example.car.merchants.MerchantPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.CarInsureActivity;
import com.example.car.activity.CarIntroduceActivty;
import com.example.car.activity.MyCarInsureOrderActivtiy;
import com.example.car.activity.NoPaymentInsureActivity;
import com.example.car.activity.PayAllActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.adapter.NoPayAdapter;
import com.example.car.entity.OrderDetailsBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;
import com.taldatec.yf.car.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Car insurance: the introduction, the quote form, the orders and paying one. */
public class InsuranceTest extends AppTestBase {

	/** Picks the row that shows this text in the drop-down list the last tap opened. */
	static void choose(String text) {
		// Only the latest popup window is searched, so the tap that opens the list must come
		// first. Every row whose texts equal the text plus a newline is clicked, and with no match
		// nothing is clicked.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).equals(text + "\n")) {
				list.performItemClick(row, i, i);
			}
		}
	}

	/** Turns a wheel of the open date picker by this many steps (back where negative), then confirms it when asked. */
	static void turn(int wheel, int steps, boolean confirm) {
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < Math.abs(steps); i++) {
			// Each step is one drag across the wheel. For a positive count it goes down at y 200
			// and up at y 0; a negative count goes the other way, and zero steps sends nothing.
			pop.findViewById(wheel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, steps > 0 ? 200 : 0, 0));
			pop.findViewById(wheel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, steps > 0 ? 0 : 200, 0));
		}
		// Without confirm the popup stays open, so another wheel of the same picker can be turned
		// next.
		if (confirm) {
			pop.findViewById(R.id.yes).performClick();
		}
	}

	/** The period a policy starting on this day runs, as the insurance screens write it. */
	static String period(Calendar start) {
		// start is changed in place. The end is one year later less one day, so a start on the 1st
		// of a month ends on the last day of the month before, one year on.
		start.add(Calendar.YEAR, 1);
		start.add(Calendar.DAY_OF_MONTH, -1);
		return "0时起至" + new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()) + "  24时止";
	}

	static CarInsureActivity form() {
		loginMember(1001);
		CarIntroduceActivty intro = Robolectric.buildActivity(CarIntroduceActivty.class).setup().get();
		// The tap waits until the introduction text has arrived.
		waitFor(() -> text(intro, R.id.tv_about).contains("多家保险公司同时报价"));
		intro.findViewById(R.id.bt_login).performClick();
		CarInsureActivity form = follow(intro, CarInsureActivity.class);
		// The ID number and phone filled in here pass the form's checks, and
		// aBadIdNumberOrPhoneIsRefused replaces them to see them refused.
		type(form, R.id.edit_carnmae, "张三");
		type(form, R.id.edit_carpapers, "11010519491231002X");
		type(form, R.id.edit_carphone, "13800000001");
		type(form, R.id.edit_carmailbox, "zhang@example.com");
		return form;
	}

	@Test
	public void aQuoteRequestIsStoredUnderReviewAndItsQuotePageOpens() throws Exception {
		CarInsureActivity form = form();
		form.findViewById(R.id.layout_carsure_city).performClick();
		choose("咸阳市");
		form.findViewById(R.id.headlayout_car_sex).performClick();
		choose("女");
		type(form, R.id.edit_carplate, "陕D12345");
		type(form, R.id.edit_carcode, "LSVAA4180E2654321");
		type(form, R.id.edit_carengine, "E654321");
		type(form, R.id.edit_carmodel, "大众速腾");
		type(form, R.id.edit_carcarrypass, "5");
		form.findViewById(R.id.layout_car_effectday).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yes).performClick();
		// Confirmed untouched, the picker gives today.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), ((android.widget.TextView) form.findViewById(R.id.tv_car_effectday)).getText().toString());
		form.findViewById(R.id.car_switch1).performClick();
		form.findViewById(R.id.car_switch2).performClick();
		form.findViewById(R.id.bt_login).performClick();
		// Submitting without the licence photo is refused with this message.
		assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());
		pickPhoto(form, R.id.img_photo1);
		form.findViewById(R.id.bt_login).performClick();

		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent quote = shadowOf(form).getNextStartedActivity();
		assertEquals(PublicGridActivity.class.getName(), quote.getComponent().getClassName());
		// A stored request leads to the quote grid screen with state 14.
		assertEquals(14, quote.getIntExtra("state", 0));
		// The table held 3 orders before, so the new one is at index 3, and its id is also kept in
		// the static CarInsureActivity.mark.
		JsonObject o = Backend.table("insuranceorders").get(3).getAsJsonObject();
		assertEquals(o.get("id").getAsLong(), CarInsureActivity.mark);
		// The chosen 女 is stored as sex 2 and the chosen city as cityid 298.
		assertEquals("1 张三 1 2 298 陕D12345 0 0", o.get("state").getAsString() + " " + o.get("name").getAsString() + " " + o.get("idtype").getAsString() + " "
				+ o.get("sex").getAsString() + " " + o.get("cityid").getAsString() + " " + o.get("carnum").getAsString() + " " + o.get("istransfercar").getAsString() + " "
				+ o.get("loan").getAsString());
		assertTrue(o.get("forcetime").getAsString().length() > 0 && Backend.table("insuranceorders").size() == 4);
		assertTrue(o.get("drivingimg").getAsString().startsWith("/upload/"));

		MyCarInsureOrderActivtiy orders = Robolectric.buildActivity(MyCarInsureOrderActivtiy.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		// The orders list now counts one more than 2 rows, with the first row read at position 1.
		assertEquals(1 + 2, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(1, null, list)).startsWith("1.  车险订单   "));
	}

	@Test
	public void aCancelledPhotoIsAskedForAgainAndNoTransferDateIsSentUnpicked() throws Exception {
		CarInsureActivity form = form();
		form.findViewById(R.id.img_photo1).performClick();
		form.dialog.findViewById(R.id.qu).performClick();
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());
		pickPhoto(form, R.id.img_photo1);
		form.findViewById(R.id.bt_login).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		JsonObject o = Backend.table("insuranceorders").get(3).getAsJsonObject();
		// With neither switch tapped, istransfercar is 1 and transfercartime stays empty because
		// no transfer date was picked.
		assertEquals("1 ", o.get("istransfercar").getAsString() + " " + o.get("transfercartime").getAsString());
	}

	@Test
	public void anExpiryThreeMonthsAheadIsStoredAndItsPeriodShown() throws Exception {
		CarInsureActivity form = form();
		Calendar now = Calendar.getInstance(), expiry = Calendar.getInstance();
		expiry.add(Calendar.MONTH, 3);
		form.findViewById(R.id.layout_car_effectday).performClick();
		// Year and month are turned separately by their differences. From November to February the
		// year wheel moves 1 forward and the month wheel 9 back (1 - 10), and only the second turn
		// confirms.
		turn(R.id.year, expiry.get(Calendar.YEAR) - now.get(Calendar.YEAR), false);
		turn(R.id.month, expiry.get(Calendar.MONTH) - now.get(Calendar.MONTH), true);
		// The table stores the date as yyyy/MM/dd with a 0:00:00 time, while the screen shows the
		// period text.
		String stored = new SimpleDateFormat("yyyy/MM/dd").format(expiry.getTime()) + " 0:00:00";
		assertEquals(period(expiry), text(form, R.id.tv_timestart_end));
		pickPhoto(form, R.id.img_photo1);
		form.findViewById(R.id.bt_login).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(stored, Backend.table("insuranceorders").get(3).getAsJsonObject().get("forcetime").getAsString());
	}

	@Test
	public void aBadIdNumberOrPhoneIsRefused() {
		CarInsureActivity form = form();
		// Only the last character differs from the number form() filled in, and that alone gets it
		// refused.
		type(form, R.id.edit_carpapers, "110105194912310021");
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());
		// With 驾驶证 chosen as the document type, the number is no longer the complaint and the
		// 7-digit phone is.
		form.findViewById(R.id.headlayout_activity_papers).performClick();
		choose("驾驶证");
		type(form, R.id.edit_carphone, "1380000");
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderToPayTakesTheOwnersChoicesAndIsPaid() {
		loginMember(1001);
		MyCarInsureOrderActivtiy orders = Robolectric.buildActivity(MyCarInsureOrderActivtiy.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		list.performItemClick(null, 1, 1);
		Intent review = shadowOf(orders).getNextStartedActivity();
		// The first order, under review, opens its detail grid with state 16 and id 9001.
		assertEquals("16 9001", review.getIntExtra("state", 0) + " " + review.getStringExtra("id"));
		android.widget.ListAdapter underReview = list.getAdapter();
		orders.findViewById(R.id.rb_pay).performClick();
		// The pay tab sets a new adapter, so the wait compares against the one shown under review.
		waitFor(() -> list.getAdapter() != underReview);
		list.performItemClick(null, 1, 1);
		NoPaymentInsureActivity pay = follow(orders, NoPaymentInsureActivity.class);
		ListView covers = (ListView) pay.findViewById(R.id.lv_nopay);
		waitFor(() -> covers.getAdapter() != null);
		assertEquals("机动车辆损失险\n车价12万\n1800\n", texts(covers.getAdapter().getView(0, null, covers)));
		assertEquals("不计免赔\n是\n420\n", texts(covers.getAdapter().getView(12, null, covers)));
		// The total 4090 plus 1310 gives the 5400 to pay.
		assertEquals("4090 1310 5400", text(pay, R.id.tv_nopay_total_price) + " " + text(pay, R.id.tv_head_price) + " " + text(pay, R.id.tv_payinsure_prices));
		assertEquals("身份证", text(pay, R.id.tv_type));

		pay.findViewById(R.id.switch1_nopay).performClick();
		// Tapping switch1 drops the 1310 part, leaving 5400 - 1310 = 4090.
		assertEquals("4090", text(pay, R.id.tv_payinsure_prices));
		((CheckBox) pay.findViewById(R.id.check1_nopay)).setChecked(true);
		((CheckBox) pay.findViewById(R.id.check2_nopay)).setChecked(true);
		pay.findViewById(R.id.bt_login).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent payment = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayAllActivity.class.getName(), payment.getComponent().getClassName());
		assertEquals("4090", payment.getStringExtra("price"));
		// The order row then stores isstrongrisk 0, paytotal 4090, and insurancetype with 1 for
		// each of the two checked boxes, in box order.
		JsonObject o = Backend.table("insuranceorders").get(1).getAsJsonObject();
		assertEquals("0 1 4090 [\"1\",\"1\",\"0\",\"0\",\"0\",\"0\"]", o.get("isstrongrisk").getAsString() + " " + o.get("carusernumtype").getAsString() + " "
				+ o.get("paytotal").getAsString() + " " + o.get("insurancetype"));

		// WeChat answers paid: the payment is reported and the order screens close
		Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0)).setup();
		// o is the row object read before paying, so the wait sees state 3 only if that object
		// itself is updated. Both order screens must also close.
		waitFor(() -> o.get("state").getAsString().equals("3") && pay.isFinishing() && orders.isFinishing());
	}

	@Test
	public void thePayScreenShowsAndSendsTheEndOfThePickedStart() {
		loginMember(1001);
		NoPaymentInsureActivity pay = Robolectric.buildActivity(NoPaymentInsureActivity.class, new Intent().putExtra("id", "9002")).setup().get();
		waitFor(() -> text(pay, R.id.tv_payinsure_prices).length() > 0);
		pay.findViewById(R.id.layout_time).performClick();
		// One step back on the year wheel picks a start a year before today.
		turn(R.id.year, -1, true);
		Calendar start = Calendar.getInstance();
		start.add(Calendar.YEAR, -1);
		String end = period(start);
		assertEquals(end, text(pay, R.id.tv_car_endtime));
		pay.findViewById(R.id.bt_login).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		// substring(4, 14) cuts the date out of the period text, after the four characters 0时起至.
		// Then / replaces - to match how the table stores dates.
		assertEquals(end.substring(4, 14).replace('-', '/') + " 0:00:00", Backend.table("insuranceorders").get(1).getAsJsonObject().get("strongriskendtime").getAsString());
	}

	@Test
	public void theCoverTableShowsTheOrderItHasNow() {
		List<OrderDetailsBean.DataEntity> data = new Gson().fromJson("{data:[{field1:'车价12万',fieldtotal1:'1800'}]}", OrderDetailsBean.class).getData();
		NoPayAdapter covers = new NoPayAdapter(RuntimeEnvironment.getApplication(), data);
		// The adapter reads the list it was given at each getView, so replacing entry 0 changes
		// the next row built.
		assertEquals("机动车辆损失险\n车价12万\n1800\n", texts(covers.getView(0, null, null)));
		data.set(0, new Gson().fromJson("{data:[{field1:'车价10万',fieldtotal1:'1500'}]}", OrderDetailsBean.class).getData().get(0));
		assertEquals("机动车辆损失险\n车价10万\n1500\n", texts(covers.getView(0, null, null)));
	}

	@Test
	public void aDoneOrderShowsWhatWasBought() {
		// state 2 opens the order as done, and no member is logged in for this test.
		Intent i = new Intent().putExtra("id", "9003").putExtra("state", 2);
		NoPaymentInsureActivity done = Robolectric.buildActivity(NoPaymentInsureActivity.class, i).setup().get();
		waitFor(() -> text(done, R.id.tv_payinsure_prices).length() > 0);
		assertEquals("2400 1250 3650", text(done, R.id.tv_nopay_total_price) + " " + text(done, R.id.tv_head_price) + " " + text(done, R.id.tv_payinsure_prices));
		StringBuilder boxes = new StringBuilder();
		for (int id : new int[] {R.id.check1_nopay, R.id.check2_nopay, R.id.check3_nopay, R.id.check4_nopay, R.id.check5_nopay, R.id.check6_nopay}) {
			boxes.append(((CheckBox) done.findViewById(id)).isChecked() ? "1" : "0");
		}
		// Boxes 1, 2 and 4 are checked for this order, and the pay button is hidden.
		assertEquals("110100", boxes.toString());
		assertEquals("张三 身份证", text(done, R.id.edit_nopay_name) + " " + text(done, R.id.tv_type));
		assertEquals(View.GONE, done.findViewById(R.id.bt_login).getVisibility());
	}
}
