/*
 * Covers the wallet screen, monthly bills listed by merchant and by category, the bill detail with
 * its merchant rating, and applying for senior membership with a Postal Savings card. sale inserts
 * extra purchases into the sales table before an activity loads them, and date formats the
 * timestamps it needs. The tests read list rows through PointsTest.rows. findByText searches a
 * view tree for a control that has no id. The category expectations rely on member 1001's base
 * data: three categories whose paid totals come to 834.
 */
package com.example.car.points;

import static com.example.car.points.PointsTest.rows;
import static com.example.car.points.PointsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.AddBankApplyCilp;
import com.example.car.activity.AddBankClipActivity;
import com.example.car.activity.BalanceActivity;
import com.example.car.activity.BillDetailsActivity;
import com.example.car.activity.MyBillActivity;
import com.example.car.activity.MyFavourableActivity;
import com.example.car.activity.MyMoneyActivity;
import com.example.car.activity.MyVipActivity;
import com.example.car.activity.MybankClip;
import com.example.car.activity.RechargeActivity;
import com.example.car.activity.StoreAppraise;
import com.example.car.untils.SharePerUntils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wallet, bills by month and category, and the Postal Savings card for the senior membership. */
public class MoneyTest extends AppTestBase {

	/** A payment of the member at a merchant, as the merchant's sales record holds it. */
	static void sale(int supid, String paid, String original, String crtdate) {
		// The id is 900 plus the table's current size, so adding to a table of 5 rows gives id
		// 905.
		JsonObject o = new JsonObject();
		o.addProperty("id", 900 + Backend.table("sales").size());
		o.addProperty("supid", supid);
		o.addProperty("memid", 1001);
		o.addProperty("original", original);
		// Saving is derived as a double difference: paid "45" of original "50" stores "5.0". Both
		// arguments must parse as numbers, or this throws NumberFormatException.
		o.addProperty("saving", String.valueOf(Double.parseDouble(original) - Double.parseDouble(paid)));
		o.addProperty("paid", paid);
		o.addProperty("kind", "card");
		o.addProperty("crtdate", crtdate);
		Backend.table("sales").add(o);
	}

	static String date(Calendar c) {
		// Formats local time in the slash-separated layout the sales rows use, with a new
		// formatter on each call.
		return new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(c.getTime());
	}

	@Test
	public void walletTilesOpenTheirScreens() {
		loginMember(1001);
		MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		money.findViewById(R.id.layout_money_balance).performClick();
		assertEquals("余额明细", text(follow(money, BalanceActivity.class), R.id.tv_content));
		money.findViewById(R.id.layout_money_deposit).performClick();
		assertEquals("提现", text(follow(money, RechargeActivity.class), R.id.tv_content));
		money.findViewById(R.id.layout_money_favourable).performClick();
		// Only the started class is checked; the coupons screen is never built.
		assertEquals(MyFavourableActivity.class.getName(), shadowOf(money).getNextStartedActivity().getComponent().getClassName());
		money.findViewById(R.id.layout_money_bankclip).performClick();
		MybankClip cards = follow(money, MybankClip.class);
		assertEquals("我的邮储卡", text(cards, R.id.tv_content));
		cards.findViewById(R.id.lyout_mybank_add).performClick();
		AddBankClipActivity add = follow(cards, AddBankClipActivity.class);
		((EditText) add.findViewById(R.id.edit_myvip_name)).setText("张三");
		((EditText) add.findViewById(R.id.edit_myvip_num)).setText("6217991000000000005");
		// Member 1001 is not certified, so the card is refused asynchronously and userlevel stays
		// "0".
		add.findViewById(R.id.bt_login).performClick();
		waitFor(() -> "认证会员才可以申请高级会员".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", memberRecord(1001).get("userlevel").getAsString());
	}

	@Test
	public void seniorMembershipWithAPostalSavingsCard() {
		loginMember(1002); // certified
		MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
		vip.findViewById(R.id.layout_activityvip_upgrade).performClick();
		AddBankClipActivity add = follow(vip, AddBankClipActivity.class);
		((EditText) add.findViewById(R.id.edit_myvip_name)).setText("李四");
		((EditText) add.findViewById(R.id.edit_myvip_num)).setText("6222021000000000009");
		add.findViewById(R.id.bt_login).performClick();
		// A number that is not a Postal Savings card is refused at once, before any request is
		// sent.
		assertEquals("请输入中国邮政储蓄卡", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edit_myvip_num)).setText("6217991000000000005");
		add.findViewById(R.id.bt_login).performClick();
		waitFor(add::isFinishing);
		assertEquals("申请已提交，请耐心等待审核", ShadowToast.getTextOfLatestToast());
		// The pending senior level, 3, is saved both in local preferences and in the backend
		// member record.
		assertEquals(3, new SharePerUntils().getUserlevel(add));
		assertEquals("3", memberRecord(1002).get("userlevel").getAsString());
		// The card number is stored in the application's carnum field.
		assertEquals("6217991000000000005", Backend.table("premiumapplies").get(0).getAsJsonObject().get("carnum").getAsString());
		// no card yet: the card application page, for this member
		add = Robolectric.buildActivity(AddBankClipActivity.class).setup().get();
		// That link has no id, so it is found by its text. If the text is missing, the result is
		// null and performClick throws.
		findByText(add.getWindow().getDecorView(), "没有邮储卡？申请办卡").performClick();
		AddBankApplyCilp apply = follow(add, AddBankApplyCilp.class);
		String url = shadowOf((android.webkit.WebView) apply.findViewById(R.id.wv_webview)).getLastLoadedUrl();
		// The card application page is loaded for the logged-in member's id.
		assertTrue(url, url.contains("/WebApp/BankCard?memberid=1002&"));
	}

	/**
	 * Depth-first search that returns the first view whose full text equals the given text, or
	 * null if none matches. A TextView is tested before a ViewGroup.
	 */
	static View findByText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findByText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void monthBillsByCategoryAndAnotherMonth() {
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		// A sale dated one year back must not appear in this month's three rows or in the 834
		// total.
		sale(9, "45", "50", date(lastYear));
		loginMember(1001);
		MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
		ListView list = (ListView) bills.findViewById(R.id.listview_activitymubill);
		waitFor(() -> list.getAdapter() != null);
		// The list header shows the total without decimals; the category tab shows it as 834.0.
		assertEquals("￥834", text(bills, R.id.tv_mybill_PaymentAmountCounts));
		assertTrue(rows(list), rows(list).contains("长安加油站\n￥294\n"));
		assertEquals(3, list.getAdapter().getCount());

		bills.findViewById(R.id.rb_type).performClick();
		PieChart chart = (PieChart) bills.findViewById(R.id.chart1);
		waitFor(() -> chart.getData() != null);
		ListView types = (ListView) bills.findViewById(R.id.lv_mybill_type);
		// Each share is that category's paid amount over 834: the 294 paid at the fuel station
		// gives 35.25%, food's 100 gives 11.99%, and the remaining 440 gives 52.76%.
		assertEquals("惠加油   35.25%\n惠美食   11.99%\n4S专区   52.76%\n", rows(types));
		assertEquals("￥834.0", text(bills, R.id.tv_activitybill_alls));
		assertEquals("￥86.0", text(bills, R.id.tv_mybill_save));

		// from the category tab, the same month last year: the year wheel dragged down by one, then 确定
		bills.findViewById(R.id.layout_bill_times).performClick();
		View pop = shadowOf(bills.getApplication()).getLatestPopupWindow().getContentView();
		View year = pop.findViewById(R.id.year);
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
		pop.findViewById(R.id.yes).performClick();
		// Waits until the list reloads with only last year's single sale.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("咸阳洁车坊\n￥45\n", rows(list));
		assertEquals(View.VISIBLE, bills.findViewById(R.id.layout_activityBill_details).getVisibility());
		// Calendar months start at 0, so index 2 is shown as "03". The header shows the chosen
		// year and month.
		assertEquals(lastYear.get(Calendar.YEAR) + "-" + String.format("%02d", lastYear.get(Calendar.MONTH) + 1), text(bills, R.id.tv_mybill_year));
	}

	/** Member 1001's bills of this month, on the category tab with its chart drawn. */
	static MyBillActivity categories() {
		loginMember(1001);
		MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
		// Waits for the month list first, because the category tab is only switched once the first
		// reply has arrived.
		waitFor(() -> ((ListView) bills.findViewById(R.id.listview_activitymubill)).getAdapter() != null);
		bills.findViewById(R.id.rb_type).performClick();
		waitFor(() -> ((PieChart) bills.findViewById(R.id.chart1)).getData() != null);
		return bills;
	}

	@Test
	public void moreCategoriesThanTheChartHadLabelsFor() {
		// Adds paid sales at merchants 5 to 8 this month. With the three base categories, the
		// chart expects seven slices, one per category.
		for (int sup : new int[] {5, 6, 7, 8}) {
			sale(sup, "10", "10", date(Calendar.getInstance()));
		}
		PieData data = ((PieChart) categories().findViewById(R.id.chart1)).getData();
		// MPAndroidChart refuses (throws) a data set with more entries than x labels
		assertEquals(7, data.getDataSet().getYVals().size());
		assertTrue(data.getXVals().size() >= 7);
	}

	@Test
	public void aCategoryWithNothingPaidHasNoShare() {
		// A sale paid "0" of "10" creates a category whose share is 0.0% and whose fourth slice
		// has value 0.
		sale(5, "0", "10", date(Calendar.getInstance()));
		MyBillActivity bills = categories();
		PieChart chart = (PieChart) bills.findViewById(R.id.chart1);
		assertEquals("惠加油   35.25%\n惠美食   11.99%\n4S专区   52.76%\n休闲娱乐   0.0%\n", rows((ListView) bills.findViewById(R.id.lv_mybill_type)));
		assertEquals(0f, chart.getData().getDataSet().getYVals().get(3).getVal(), 0f);
	}

	@Test
	public void billDetailAndRatingTheMerchant() {
		loginMember(1001);
		MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
		ListView list = (ListView) bills.findViewById(R.id.listview_activitymubill);
		waitFor(() -> list.getAdapter() != null);
		// Position 1 is the second row, the food court, in the order listed after the call.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // 长安加油站, 老城根美食广场, 秦华丰田4S店
		BillDetailsActivity detail = follow(bills, BillDetailsActivity.class);
		assertEquals("老城根美食广场", text(detail, R.id.tv_billdetails_supname));
		assertEquals("￥100", text(detail, R.id.tv_billdetails_PaymentAmount));
		assertEquals("￥120", text(detail, R.id.tv_billdetails_Originalcost));
		// Saving is derived as 120 original minus 100 paid, which gives 20.
		assertEquals("￥20", text(detail, R.id.tv_billdetails_CostSavings));
		detail.findViewById(R.id.tv_billdetails_gopraise).performClick();
		StoreAppraise rate = follow(detail, StoreAppraise.class);
		((RatingBar) rate.findViewById(R.id.rat_store)).setRating(4);
		((EditText) rate.findViewById(R.id.et_store_appraise)).setText("味道不错");
		assertEquals("提交", text(rate, R.id.bt_login));
		rate.findViewById(R.id.bt_login).performClick();
		waitFor(rate::isFinishing);
		// The newest review is the last row of the table.
		JsonObject review = Backend.table("supreviews").get(Backend.table("supreviews").size() - 1).getAsJsonObject();
		// supid and memid go through JsonElement.toString, so numbers appear bare; starlevel is
		// read as the string "4".
		assertEquals("3 1001 4 味道不错", review.get("supid") + " " + review.get("memid") + " " + review.get("starlevel").getAsString() + " " + review.get("evaluatedesc").getAsString());
	}
}
