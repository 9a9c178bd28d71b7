/*
 * Covers the merchant side of the app, using fixture merchant accounts. It checks the store home
 * and where its tiles lead, the new-message dot, and quitting on Back, then the notice list and
 * its deletion and the sales screen's message mode. It also covers store details, issuing coupons
 * and how a member then sees one, a member's join request, and a merchant logging in. Helpers
 * imported from StoreScanTest read screen texts and rows of the in-process Backend tables. The
 * tests poll those tables until the app's asynchronous requests have written them.
 */
package com.example.car.store;

import static com.example.car.store.StoreScanTest.last;
import static com.example.car.store.StoreScanTest.str;
import static com.example.car.store.StoreScanTest.text;
import static com.example.car.store.StoreScanTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.MyFavourableActivity;
import com.example.car.activity.MyFavourableDetailsActivity;
import com.example.car.activity.MyMessActivity;
import com.example.car.activity.SettingActivity;
import com.example.car.activity.StoreCoupon;
import com.example.car.activity.StoreGoActivity;
import com.example.car.activity.StoreMainActivtiy;
import com.example.car.activity.StoreMessActivty;
import com.example.car.activity.StoreSaleActivtiy;
import com.example.car.activity.StoreScanActivity;
import com.example.car.activity.StoreSubActivtiy;
import com.example.car.serve.MyReceiver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatec.yf.car.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import cn.jpush.android.api.JPushInterface;

/** The merchant's home, notices, store info, coupons, join requests and login. */
public class StoreHomeTest extends AppTestBase {

	@Test
	public void homeOpensItsScreensShowsTheDotAndQuitsOnBack() throws Exception {
		loginMerchant("chezhimei");
		StoreMainActivtiy home = Robolectric.buildActivity(StoreMainActivtiy.class).setup().get();
		// The expected strings list the shown texts in screen order, each ending with a newline.
		// Yesterday's sales line holds only its label here.
		assertTrue(shownTexts(home.getWindow().getDecorView()).contains("车之美汽车美容\n昨日销售额: \n"));
		assertTrue(shownTexts(home.getWindow().getDecorView()).contains("扫一扫\n优惠券\n评价查看\n预约管理\n门店信息\n"));
		int[] views = {R.id.layout_store_sweep, R.id.layout_store_favorable, R.id.layout_store_praise, R.id.layout_store_subscribe,
				R.id.layout_store_mess, R.id.layout_sale_record, R.id.img_store_setting};
		Class<?>[] screens = {StoreScanActivity.class, StoreCoupon.class, StoreSubActivtiy.class, StoreSubActivtiy.class,
				StoreMessActivty.class, StoreSaleActivtiy.class, SettingActivity.class};
		// names runs parallel to views and screens. A null entry means no "name" extra, and
		// concatenation turns that into the text "null" on both sides of the comparison.
		String[] names = {null, null, "praise", "sub", null, "record", "store"};
		for (int i = 0; i < views.length; i++) {
			home.findViewById(views[i]).performClick();
			// getNextStartedActivity removes each intent as it is read, so every click is checked
			// against its own intent.
			Intent in = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName() + " " + names[i], in.getComponent().getClassName() + " " + in.getStringExtra("name"));
		}

		View dot = home.findViewById(R.id.tv_store_red);
		assertEquals(View.INVISIBLE, dot.getVisibility());
		// Delivering a JPush message-received broadcast to MyReceiver makes the home's red dot
		// visible.
		new MyReceiver().onReceive(home, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
		assertEquals(View.VISIBLE, dot.getVisibility());
		home.findViewById(R.id.img_store_mess).performClick();
		// Opening the messages passes state "sup" and hides the dot again.
		assertEquals("sup", shadowOf(home).getNextStartedActivity().getStringExtra("state"));
		assertEquals(View.INVISIBLE, dot.getVisibility());

		// Back asks MainActivity, if it lives under the home, to end the app (System.exit): a probe stands in for it.
		Object[] quit = {null};
		// quit is a one-element array so that the anonymous subscriber, which can capture only
		// effectively final locals, can store into it.
		Object probe = new Object() {
			@Subscriber(tag = "des")
			public void des(int flag) {
				quit[0] = flag;
			}
		};
		EventBus.getDefault().register(probe);
		// A full key press, down then up, is dispatched. The probe is unregistered straight after,
		// so later events on the default bus do not reach it.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		EventBus.getDefault().unregister(probe);
		// The "des" event carried the int 1.
		assertEquals(1, quit[0]);
		assertTrue(home.isFinishing());
	}

	@Test
	public void noticesListAndDelete() {
		loginMerchant("chezhimei");
		StoreMainActivtiy home = Robolectric.buildActivity(StoreMainActivtiy.class).setup().get();
		home.findViewById(R.id.img_store_mess).performClick();
		MyMessActivity mess = follow(home, MyMessActivity.class);
		assertEquals("有新的预约，请及时处理\n", shownTexts(StoreScanTest.listOf(mess)));
		// After layout_right is tapped, ticking the check box of list child 1 and pressing delete
		// removes notice 902 from the backend. The poll waits for that request to land.
		mess.findViewById(R.id.layout_right).performClick();
		ListView list = StoreScanTest.listOf(mess);
		list.getChildAt(1).findViewById(R.id.item_ck_mymess).performClick();
		mess.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> StoreScanTest.find("notices", 902) == null);
		// Notice 901 remains and is now the first row of the table.
		assertEquals("901", str(Backend.table("notices").get(0).getAsJsonObject(), "id"));
	}

	@Test
	public void theSalesScreensMessageModeOpensANotice() {
		loginMerchant("chezhimei");
		// The name "mess" with state "sup" makes StoreSaleActivtiy show a message list titled
		// 我的消息.
		Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreSaleActivtiy.class).putExtra("name", "mess").putExtra("state", "sup");
		StoreSaleActivtiy mess = Robolectric.buildActivity(StoreSaleActivtiy.class, in).setup().get();
		assertEquals("我的消息 有新的预约，请及时处理\n", text(mess, R.id.tv_content) + " " + shownTexts(StoreScanTest.listOf(mess)));
		StoreScanTest.listOf(mess).performItemClick(null, 1, 1);
		Intent notice = shadowOf(mess).getNextStartedActivity();
		// Tapping position 1 starts a screen with int state 4 and string id "902".
		assertEquals("4 902", notice.getIntExtra("state", 0) + " " + notice.getStringExtra("id"));
	}

	@Test
	public void storeInfo() {
		loginMerchant("chezhimei");
		StoreMainActivtiy home = Robolectric.buildActivity(StoreMainActivtiy.class).setup().get();
		home.findViewById(R.id.layout_store_mess).performClick();
		StoreMessActivty info = follow(home, StoreMessActivty.class);
		// The fields fill only after the store request answers, so the poll waits for the name
		// first.
		waitFor(() -> !text(info, R.id.tv_storemess_name).isEmpty());
		assertEquals("车之美汽车美容 029-85261001 西安市雁塔区小寨东路12号 精洗、打蜡、镀晶，一站式汽车美容。",
				text(info, R.id.tv_storemess_name) + " " + text(info, R.id.tv_storemess_phone) + " "
						+ text(info, R.id.tv_storemess_adress) + " " + text(info, R.id.tv_storemess_des));
	}

	@Test
	public void managersIssueCoupons() {
		// kuaixiu is tried first: that account is refused with a toast and no screen opens.
		loginMerchant("kuaixiu");
		StoreMainActivtiy other = Robolectric.buildActivity(StoreMainActivtiy.class).setup().get();
		other.findViewById(R.id.layout_store_favorable).performClick();
		assertEquals("只有管理员才可以发放优惠券呢", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(other).getNextStartedActivity());

		loginMerchant("chezhimei");
		StoreMainActivtiy home = Robolectric.buildActivity(StoreMainActivtiy.class).setup().get();
		home.findViewById(R.id.layout_store_favorable).performClick();
		StoreCoupon form = follow(home, StoreCoupon.class);
		type(form, R.id.edit_coupon_title, "打蜡立减");
		type(form, R.id.edit_coupon_size, "30");
		type(form, R.id.edit_coupon_num, "50");
		type(form, R.id.edit_coupon_max, "1");
		type(form, R.id.edit_coupon_con, "打蜡满100可用");
		// Submitting without a start time is refused before anything is sent.
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		LocalDate end = LocalDate.now().plusDays(30);
		form.findViewById(R.id.tv_store_starttime).performClick();
		// The start date dialog is confirmed with whatever date it shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.date_sure).performClick();
		// DatePicker months count from 0, so the LocalDate month is lowered by one before
		// updateDate.
		form.findViewById(R.id.tv_coupon_endtime).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
		ShadowDialog.getLatestDialog().findViewById(R.id.date_sure).performClick();
		form.findViewById(R.id.bt_login).performClick();
		waitFor(form::isFinishing);
		JsonObject c = last("coupons");
		// validityend is the chosen end date written yyyy/MM/dd, followed by the day's last
		// second. supid 1 is the shop of the chezhimei account that issued the coupon.
		assertEquals("1 打蜡立减 30 50 打蜡满100可用 " + end.toString().replace('-', '/') + " 23:59:59",
				str(c, "supid") + " " + str(c, "tieles") + " " + str(c, "price") + " " + str(c, "count") + " " + str(c, "descption") + " " + str(c, "validityend"));
		// a member who holds it sees its own rules as the use condition
		Backend.table("mycoupons").add(JsonParser.parseString("{id:504,couponid:" + str(c, "id") + ",memid:1002,status:'0'}"));
		// The mycoupons row added above links member 1002 to the new coupon with status '0'.
		// Logged in as that member, the coupon's detail shows its title and its condition joined
		// by a full-width colon.
		loginMember(1002);
		MyFavourableActivity mine = Robolectric.buildActivity(MyFavourableActivity.class).setup().get();
		StoreScanTest.listOf(mine).performItemClick(null, 1, 1);
		assertEquals("打蜡立减：打蜡满100可用", text(follow(mine, MyFavourableDetailsActivity.class), R.id.tv_favour_des));
	}

	@Test
	public void joinRequestFromMyPage() {
		loginMember(1001);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		ListView list = StoreScanTest.listOf(my);
		// Position 10 of the My list opens StoreGoActivity.
		list.performItemClick(null, 10, 10);
		StoreGoActivity go = follow(my, StoreGoActivity.class);
		go.findViewById(R.id.bt_login).performClick();
		// An empty form is refused, starting with the shop name.
		assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
		type(go, R.id.edit_store_name, "好运洗车");
		type(go, R.id.et_stotr_person, "王五");
		type(go, R.id.et_stotr_phone, "13900000009");
		type(go, R.id.edit_activity_des, "专业洗车十年");
		go.findViewById(R.id.bt_login).performClick();
		waitFor(go::isFinishing);
		JsonObject a = last("joinasks");
		// The request lands in joinasks with the typed shop name, contact, phone and description.
		assertEquals("好运洗车 王五 13900000009 专业洗车十年", str(a, "supname") + " " + str(a, "contacts") + " " + str(a, "tel") + " " + str(a, "descption"));
	}

	@Test
	public void merchantLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With a merchant account typed into the phone field, login ends on the store home showing
		// that shop's name.
		type(login, R.id.edit_login_phone, "chezhimei");
		type(login, R.id.edit_login_pass, "123456");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		StoreMainActivtiy home = follow(login, StoreMainActivtiy.class);
		assertEquals("车之美汽车美容", text(home, R.id.tv_store_name));
	}
}
