/*
 * Drives the order payment screen through WeChat, Alipay and a failed UnionPay number fetch,
 * checking the toast, the stored order row and whether the screen closes. payUnpaidOrder sets the
 * shared order fields, opens the screen with a price extra and selects WeChat, and the first two
 * tests start from it. The second test swaps the WeChat answer through a static field and must put
 * it back before any other test runs.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.widget.RadioButton;

import com.example.car.activity.MainActivity;
import com.example.car.activity.PayAllActivity;
import com.example.car.untils.WeiPay;
import com.taldatec.yf.car.R;
import com.taldatec.yf.car.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends MallScreens {

	/** The payment screen for the unpaid order 9005, as its order row's 付款 opens it. */
	static PayAllActivity payUnpaidOrder() {
		loginMember(1001);
		// Orderid and isPay are static fields, so they are set before the screen opens and stay
		// set for later tests in the same process.
		MainActivity.Orderid = "9005";
		MainActivity.isPay = "shop";
		PayAllActivity pay = open(PayAllActivity.class, new Intent().putExtra("price", "208.8"));
		assertEquals("208.8", text(pay, R.id.tv_pay_price));
		((RadioButton) pay.findViewById(R.id.rb_activity_pay_weixin)).performClick();
		return pay;
	}

	@Test
	public void weChatAndAlipayAnswerUnpaidTheOrderStaysUnpaidAndBackAsksFirst() {
		PayAllActivity pay = payUnpaidOrder();
		WXPayEntryActivity wx = follow(pay, WXPayEntryActivity.class);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(wx.isFinishing());
		// Alipay answers unpaid as well, and after both answers the order row still holds state 0.
		assertEquals("支付失败", toastAfter(() -> ((RadioButton) pay.findViewById(R.id.rb_activity_pay_zhifubao)).performClick()));
		assertEquals(0, record("orders", "id", 9005).get("state").getAsInt());
		assertFalse(pay.isFinishing());

		// Leaving through the back button asks first, and only the positive button closes the
		// screen.
		tap(pay, R.id.tv_left);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定放弃支付吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(pay::isFinishing);
	}

	@Test
	public void aPaidWeChatAnswerReportsThePaymentAndClosesThePaymentScreen() throws Exception {
		// errCode is a static int reached through reflection. Setting it to 0 makes the WeChat
		// step answer paid, and the finally block restores -2 so later tests get the unpaid answer
		// again.
		Field answer = WXAPIFactory.class.getDeclaredField("errCode");
		answer.setAccessible(true);
		answer.setInt(null, 0);
		try {
			PayAllActivity pay = payUnpaidOrder();
			WXPayEntryActivity wx = follow(pay, WXPayEntryActivity.class);
			waitFor(wx::isFinishing);
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
			assertTrue(pay.isFinishing());
			assertEquals(1, record("orders", "id", 9005).get("state").getAsInt());
			assertEquals(WeiPay.OrderNumber, record("orders", "id", 9005).get("paynum").getAsString());
		} finally {
			answer.setInt(null, -2);
		}
	}

	@Test
	public void aFailedUnionPayNumberFetchSaysSo() {
		PayAllActivity pay = open(PayAllActivity.class, new Intent().putExtra("price", "208.8"));
		// A Message with no fields set is handled as a failed number fetch, which shows the
		// network alert.
		pay.handleMessage(new Message());
		assertEquals("网络连接失败,请重试!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
