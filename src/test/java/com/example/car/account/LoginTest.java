/*
 * Robolectric tests of LoginActivity for both account kinds: Screens.login fills and submits the
 * form, and each test checks the toast, the values SharePerUntils then holds and the screen that
 * follows. A member logs in by phone and reaches MainActivity; a merchant logs in by login id and
 * reaches StoreMainActivtiy. A refused login keeps the screen open and stores no id.
 */
package com.example.car.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.example.car.activity.LoginActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.StoreMainActivtiy;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends Screens {

	@Test
	public void aMemberLogsInByPhoneAndReachesMyPage() {
		LoginActivity login = login("13800000001", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The screen closes only after the login response is handled, so its finish is waited for
		// rather than asserted at once.
		waitFor(login::isFinishing);
		Context ctx = RuntimeEnvironment.getApplication();
		SharePerUntils share = new SharePerUntils();
		assertEquals(1001, share.getUsertId(ctx));
		assertEquals("张车主", share.getNickName(ctx));
		assertEquals(0, share.getUserlevel(ctx));
		assertEquals("/img/head1001.png", share.getheadImg(ctx));
		assertEquals("/img/qr1001.png", share.getCode(ctx));
		assertEquals(120, share.getInteger(ctx));
		// The login kind is stored as "1" for a member and as "2" for a merchant (see the next
		// test).
		assertEquals("1", share.getUserLogin(ctx));

		MainActivity main = follow(login, MainActivity.class);
		tap(main, R.id.layout_fraghome_my);
		MyActivity my = follow(main, MyActivity.class);
		// The nickname just stored must appear somewhere in the my page's view tree.
		assertTrue(shownTexts(my.getWindow().getDecorView()).contains("张车主"));
	}

	@Test
	public void aMerchantLogsInByLoginId() {
		LoginActivity login = login("chezhimei", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		Context ctx = RuntimeEnvironment.getApplication();
		assertEquals(1, new SharePerUntils().getSupId(ctx));
		assertEquals("2", new SharePerUntils().getUserLogin(ctx));
		follow(login, StoreMainActivtiy.class);
	}

	@Test
	public void wrongPasswordsAndEmptyFieldsAreRefused() {
		// A member's wrong password and a merchant's wrong password give different toasts. Neither
		// one leaves a user id stored.
		LoginActivity member = login("13800000001", "000000");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(member.isFinishing());
		login("chezhimei", "000000");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new SharePerUntils().getUsertId(member));

		// The empty phone is reported first; the password check is reached only once a phone is
		// present.
		type(member, R.id.edit_login_phone, "");
		tap(member, R.id.bt_login);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(member, R.id.edit_login_phone, "13800000001");
		type(member, R.id.edit_login_pass, "");
		tap(member, R.id.bt_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Neither validation failure starts a screen.
		assertEquals(null, shadowOf(member).getNextStartedActivity());
	}
}
