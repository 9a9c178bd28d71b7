/*
 * Drives the sign-up and password-reset screen, opened from the login screen, and checks what it
 * leaves in the backend tables and in SharePerUntils. open builds a login screen, taps one of its
 * links and follows the activity that link starts. fill types the phone and both passwords,
 * requests a code and reads it from the backend's codes table, because no SMS is sent. Each test
 * calls open first and fill before tapping submit, so the submit path can find a code stored for
 * the typed phone.
 */
package com.example.car.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.car.activity.LoginActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.RegisterActivity;
import com.example.car.activity.XieyiaActivtiy;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends Screens {

	/** The sign-up or find-password screen as the login screen opens it. */
	static RegisterActivity open(int link) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The link id chooses the mode: tv_right opens sign-up (title 注册) and
		// tv_activtiyLogin_pass opens password reset (title 找回密码), as the tests assert.
		tap(login, link);
		return follow(login, RegisterActivity.class);
	}

	/** Fills phone and password, gets a code by SMS and types it. */
	static String fill(RegisterActivity reg, String tel, String pwd) {
		type(reg, R.id.edit_register_phone, tel);
		type(reg, R.id.edit_Register_pass, pwd);
		type(reg, R.id.edit_Register_Twopass, pwd);
		tap(reg, R.id.tv_getcode);
		String code = codeSentTo(tel);
		// Waiting until the button text ends in 秒 ensures the countdown has started, so the code
		// request has returned before the code is typed.
		waitFor(() -> text(reg, R.id.tv_getcode).endsWith("秒"));
		type(reg, R.id.edit_register_code, code);
		return code;
	}

	@Test
	public void signUpWithTheSmsCodeLogsTheNewMemberIn() {
		RegisterActivity reg = open(R.id.tv_right);
		assertEquals("注册", text(reg, R.id.tv_content));
		fill(reg, "13900000009", "abc123");
		// Just after the request the button reads 60秒 and is disabled, so the countdown starts at
		// 60 and a second request is blocked.
		assertEquals("60秒", text(reg, R.id.tv_getcode));
		assertTrue(!reg.findViewById(R.id.tv_getcode).isEnabled());

		assertEquals("注册成功", toastAfter(() -> tap(reg, R.id.bt_login)));
		// The new member is stored as 1003 with the password as typed, and the saved session names
		// that same id and marks the user as logged in with "1".
		assertEquals("abc123", memberRecord(1003).get("pwd").getAsString());
		assertEquals(1003, new SharePerUntils().getUsertId(reg));
		assertEquals(100, new SharePerUntils().getInteger(reg));
		assertEquals("1", new SharePerUntils().getUserLogin(reg));
		follow(reg, MainActivity.class);
		assertTrue(reg.isFinishing());
	}

	@Test
	public void aWrongCodeATakenPhoneAndUnequalPasswordsAreRefusedAndTheAgreementShows() throws Exception {
		RegisterActivity reg = open(R.id.tv_right);
		// a failed code request says so and leaves the button to tap again
		type(reg, R.id.edit_register_phone, "13900000009");
		// With a null entry added under codes, the code request ends in the 数据请求失败 toast; the
		// empty array added next lets the fill below get a real code.
		backend.Backend.db.add("codes", com.google.gson.JsonNull.INSTANCE);
		assertEquals("数据请求失败", toastAfter(() -> tap(reg, R.id.tv_getcode)));
		backend.Backend.db.add("codes", new com.google.gson.JsonArray());
		String code = fill(reg, "13900000009", "abc123");
		// Typing 1111 when the sent code is 0000, and 0000 otherwise, guarantees a mismatch.
		type(reg, R.id.edit_register_code, code.equals("0000") ? "1111" : "0000");
		assertEquals("验证码和手机不匹配", toastAfter(() -> tap(reg, R.id.bt_login)));
		type(reg, R.id.edit_register_phone, "13800000001");
		// The typed code is still wrong, yet the toast names the taken phone, so the taken-phone
		// check runs before the code check.
		assertEquals("该手机号码已经注册过", toastAfter(() -> tap(reg, R.id.bt_login)));
		type(reg, R.id.edit_Register_Twopass, "abc124");
		tap(reg, R.id.bt_login);
		// The toast is read without waiting, so unequal passwords are refused before any request
		// is sent.
		assertEquals("请确认两次密码输入是否一致", ShadowToast.getTextOfLatestToast());
		// members still holds two rows, so none of the refused attempts stored a member.
		assertEquals(2, backend.Backend.table("members").size());

		tap(reg, R.id.tv_xie);
		XieyiaActivtiy deal = follow(reg, XieyiaActivtiy.class);
		String url = shadowOf((WebView) deal.findViewById(R.id.public_webview)).getLastLoadedUrl();
		assertTrue(get(url).contains("用户协议"));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheSmsCode() {
		RegisterActivity reg = open(R.id.tv_activtiyLogin_pass);
		assertEquals("找回密码", text(reg, R.id.tv_content));
		fill(reg, "13800000001", "newpass");
		assertEquals("密码已重置，请重新登录", toastAfter(() -> tap(reg, R.id.bt_login)));
		assertTrue(reg.isFinishing());
		// The old password 123456 now fails and the new one logs in, so the reset replaced the
		// stored password.
		login("13800000001", "123456");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		login("13800000001", "newpass");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}
}
