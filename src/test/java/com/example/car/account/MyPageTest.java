/*
 * Robolectric tests of the my page, MyActivity, and the screens it opens; my(member) logs in a
 * seeded member and builds the page. The tests check the header values and the once-a-day sign-in.
 * They also map each list row and header view to the activity it starts and show the red dot a
 * push message raises. The rest cover the certification steps through MyVipActivity and
 * UpGradeActivity, the invite QR code, and the 4S dealer web page with its JavaScript bridge.
 */
package com.example.car.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.car.activity.AccountActivity;
import com.example.car.activity.AddBankClipActivity;
import com.example.car.activity.Approve4sActivity;
import com.example.car.activity.FriendActivity;
import com.example.car.activity.IntegralActivity;
import com.example.car.activity.My4SActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.MyBillActivity;
import com.example.car.activity.MyCarInsureOrderActivtiy;
import com.example.car.activity.MyMessActivity;
import com.example.car.activity.MyMoneyActivity;
import com.example.car.activity.MyOrderActivtiy;
import com.example.car.activity.MyPostActivity;
import com.example.car.activity.MySubscribeActivity;
import com.example.car.activity.MyVipActivity;
import com.example.car.activity.SettingActivity;
import com.example.car.activity.StoreGoActivity;
import com.example.car.activity.UpGradeActivity;
import com.example.car.serve.MyReceiver;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyPageTest extends Screens {

	static MyActivity my(long member) {
		loginMember(member);
		return Robolectric.buildActivity(MyActivity.class).setup().get();
	}

	@Test
	public void myPageShowsTheLoginAndSignsInOnceADay() {
		MyActivity my = my(1001);
		assertEquals("张车主", text(my, R.id.tv_activtym_name));
		assertEquals("普通会员", text(my, R.id.tv_myac_vip));
		assertEquals("积分: 120", text(my, R.id.tv_headview_integral));
		ImageView head = (ImageView) my.findViewById(R.id.img_activtymy_head);
		waitFor(() -> head.getDrawable() != null);

		// A sign-in adds 5 points, 120 to 125, both on screen and in the member record. A second
		// tap on the same day is refused and changes neither.
		assertEquals("签到成功，积分+5", toastAfter(() -> tap(my, R.id.layout_myactivity_sign)));
		assertEquals("积分: 125", text(my, R.id.tv_headview_integral));
		assertEquals(125, memberRecord(1001).get("integration").getAsInt());
		assertEquals("今天已经签到过了", toastAfter(() -> tap(my, R.id.layout_myactivity_sign)));
		assertEquals("积分: 125", text(my, R.id.tv_headview_integral));
		assertEquals(125, memberRecord(1001).get("integration").getAsInt());
	}

	@Test
	public void everyRowAndHeaderEntryOpensItsScreenAndANewMessageShowsTheRedDot() {
		MyActivity my = my(1001);
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		Class<?>[] rows = {MyMessActivity.class, MyBillActivity.class, MyMoneyActivity.class, MyVipActivity.class, MySubscribeActivity.class,
				MyPostActivity.class, My4SActivity.class, Approve4sActivity.class, StoreGoActivity.class, FriendActivity.class};
		// Row i of the array sits at list position i + 2, so position 2 opens the messages and
		// position 11 opens the friends page.
		for (int i = 0; i < rows.length; i++) {
			list.performItemClick(null, i + 2, i + 2);
			assertEquals(rows[i].getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
		}
		int[] heads = {R.id.img_activitymy_setting, R.id.img_activtymy_head, R.id.layout_myactivity_approve, R.id.tv_headview_integral,
				R.id.layout_activitymy_collect, R.id.layout_activitymy_buy, R.id.layout_activitymy_car};
		Class<?>[] screens = {SettingActivity.class, AccountActivity.class, MyVipActivity.class, IntegralActivity.class,
				MySubscribeActivity.class, MyOrderActivtiy.class, MyCarInsureOrderActivtiy.class};
		// heads and screens are parallel arrays: the view at each index must start the activity at
		// the same index.
		for (int i = 0; i < heads.length; i++) {
			tap(my, heads[i]);
			assertEquals(screens[i].getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
		}
		// A received push message, passed through MyReceiver, must show the red dot on the
		// messages row. Opening that row passes state "user" and hides the dot again.
		new MyReceiver().onReceive(my, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
		assertEquals(View.VISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.my_red).getVisibility());
		list.performItemClick(null, 2, 2);
		Intent mess = shadowOf(my).getNextStartedActivity();
		assertEquals("user", mess.getStringExtra("state"));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.my_red).getVisibility());
	}

	@Test
	public void aMemberAppliesForCertificationWithPlateAndLicencePhoto() throws Exception {
		MyActivity my = my(1001);
		tap(my, R.id.layout_myactivity_approve);
		MyVipActivity vip = follow(my, MyVipActivity.class);
		assertEquals("普通会员", text(vip, R.id.tv_myac_vip));
		assertEquals("升级为认证会员", text(vip, R.id.tv_myvip_approve_con));
		// The page's QR image loads after the page opens, so the test waits for it before going
		// on.
		waitFor(() -> ((ImageView) vip.findViewById(R.id.img_myvip_code)).getDrawable() != null);
		tap(vip, R.id.layout_activityvip_upgrade);
		UpGradeActivity up = follow(vip, UpGradeActivity.class);
		type(up, R.id.edit_upgrade_carnum, "陕A12345");
		tap(up, R.id.img_upgradevip);
		// pickPicture supplies the licence photo for the picker opened by tapping the image.
		pickPicture(up);
		assertEquals("申请已提交，请耐心等待审核", toastAfter(() -> tap(up, R.id.bt_login)));
		assertTrue(up.isFinishing());
		// Submitting sets the record's level to "1" and adds a certification row with the plate.
		assertEquals("1", memberRecord(1001).get("userlevel").getAsString());
		assertEquals("陕A12345", backend.Backend.table("certifications").get(0).getAsJsonObject().get("carnum").getAsString());

		// A reopened VIP page shows the pending text, and its upgrade entry now starts nothing.
		MyVipActivity again = Robolectric.buildActivity(MyVipActivity.class).setup().get();
		assertEquals("正在申请为认证会员，请耐心等待", text(again, R.id.tv_myvip_approve_con));
		tap(again, R.id.layout_activityvip_upgrade);
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void withoutALicencePhotoTheApplicationIsRefusedAndACertifiedMemberGoesOnToSenior() {
		loginMember(1001);
		UpGradeActivity up = Robolectric.buildActivity(UpGradeActivity.class).setup().get();
		type(up, R.id.edit_upgrade_carnum, "陕A12345");
		tap(up, R.id.bt_login);
		assertEquals("请输入驾驶证照片", ShadowToast.getTextOfLatestToast());
		tap(up, R.id.img_upgradevip);
		// Opening the picker and tapping qu leaves no photo, so the application is still refused.
		// The level stays "0" in the backend and 0 locally.
		ShadowDialog.getLatestDialog().findViewById(R.id.qu).performClick();
		assertEquals("请输入驾驶证照片", toastAfter(() -> tap(up, R.id.bt_login)));
		assertEquals("0", memberRecord(1001).get("userlevel").getAsString());
		assertEquals(0, new SharePerUntils().getUserlevel(up));

		// Member 1002 is seeded as certified, so its upgrade leads to AddBankClipActivity instead.
		loginMember(1002);
		MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
		assertEquals("认证会员", text(vip, R.id.tv_myac_vip));
		assertEquals("升级为高级会员", text(vip, R.id.tv_myvip_approve_con));
		tap(vip, R.id.layout_activityvip_upgrade);
		assertEquals(AddBankClipActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void inviteFriendsShowsTheQrCodeAndMy4sShowsTheMembers4sDealer() throws Exception {
		MyActivity my = my(1001);
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		list.performItemClick(null, 11, 11);
		FriendActivity friend = follow(my, FriendActivity.class);
		waitFor(() -> ((ImageView) friend.findViewById(R.id.img_friend)).getDrawable() != null);

		list.performItemClick(null, 8, 8);
		My4SActivity dealer = follow(my, My4SActivity.class);
		// The WebView loads a page keyed by the member id; fetching it for 1001 shows the dealer,
		// and fetching it for 1002 shows the no-dealer text.
		String url = shadowOf((WebView) dealer.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url.endsWith("/WebApp/My4S?memid=1001"));
		assertTrue(get(url).contains("秦华丰田4S店"));
		assertTrue(get(url.replace("1001", "1002")).contains("您还没有专属4S店"));
		// the booking's 完成 (BkJsBridge.index("next")) returns
		Object bridge = shadowOf((WebView) dealer.findViewById(R.id.webview)).getJavascriptInterface("BkJsBridge");
		// The method is found by reflection on the object registered as BkJsBridge. The annotation
		// check matters because a WebView exposes only @JavascriptInterface methods to page
		// script.
		java.lang.reflect.Method index = bridge.getClass().getMethod("index", String.class);
		assertTrue(index.isAnnotationPresent(android.webkit.JavascriptInterface.class));
		index.setAccessible(true);
		index.invoke(bridge, "next");
		assertTrue(dealer.isFinishing());
	}
}
