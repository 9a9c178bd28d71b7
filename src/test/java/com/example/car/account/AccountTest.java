/*
 * Robolectric tests of the member's profile and settings screens. Each test logs in a seeded
 * member or merchant through the Screens helpers, then drives activities by tapping, typing and
 * following the intents they start. It then checks the toasts, the member records in the backend
 * fake and what SharePerUntils keeps. profile() is the shared entry to AccountActivity, and the
 * tests that need a failure put a value under a table name on Backend.db just before the tap that
 * should meet it.
 */
package com.example.car.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.example.car.activity.AccountActivity;
import com.example.car.activity.AdressActivity;
import com.example.car.activity.AlertPassActivity;
import com.example.car.activity.ChangePhoeActivity;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.SettingActivity;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.PopWindow;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends Screens {

	/** The profile screen as my page's avatar opens it, once its form is filled. */
	static AccountActivity profile() {
		// Goes through MyActivity rather than building AccountActivity directly, so the screen
		// gets whatever the avatar click puts in its intent.
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.img_activtymy_head).performClick();
		AccountActivity acc = follow(my, AccountActivity.class);
		// The form is filled after the page opens, so the test waits for the bound-phone label to
		// become non-empty; asserting at once would race the load.
		waitFor(() -> text(acc, R.id.tv_account_phone).length() > 0);
		return acc;
	}

	@Test
	public void theProfileIsShownAndSavedWithANewAvatar() throws Exception {
		loginMember(1001);
		AccountActivity acc = profile();
		assertEquals("张车主", text(acc, R.id.et_activityaccount_nickname));
		assertEquals("张三", text(acc, R.id.et_activityaccount_name));
		assertEquals("1990/05/01", text(acc, R.id.tv_acc_brithday));
		assertEquals("绑定手机  13800000001", text(acc, R.id.tv_account_phone));
		assertTrue(((RadioButton) acc.findViewById(R.id.rb_man)).isChecked());

		type(acc, R.id.et_activityaccount_nickname, "小张");
		type(acc, R.id.et_activityaccount_name, "张小三");
		tap(acc, R.id.rb_woman);
		// Tapping the birthday opens a PopupWindow whose content is reached through the
		// application shadow. A down/up touch at (10,1) on the year wheel moves it off the loaded
		// year, and yes confirms the change.
		tap(acc, R.id.tv_acc_brithday);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View year = pop.findViewById(R.id.year);
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1, 0));
		pop.findViewById(R.id.yes).performClick();
		// The new date is read back from the field instead of being predicted, because which year
		// the touch selects depends on the wheel's layout.
		String birthday = text(acc, R.id.tv_acc_brithday);
		tap(acc, R.id.layout_account_headimg);
		// pickPicture supplies an image for the avatar chooser opened by the previous tap; the
		// /upload/ prefix asserted below shows it was uploaded with the save.
		pickPicture(acc);

		assertEquals("修改成功", toastAfter(() -> tap(acc, R.id.bt_login)));
		JsonObject m = memberRecord(1001);
		assertEquals("小张", m.get("nickname").getAsString());
		assertEquals("张小三", m.get("realname").getAsString());
		assertEquals("2", m.get("sex").getAsString());
		// The picked date shows with dashes in the field, while the record holds slashes plus "
		// 0:00:00"; for example 1991-05-01 must be stored as "1991/05/01 0:00:00".
		assertEquals(birthday.replace('-', '/') + " 0:00:00", m.get("brithday").getAsString());
		String avatar = m.get("headimg").getAsString();
		assertTrue(avatar.startsWith("/upload/"));
		assertTrue(acc.isFinishing());
		// The new avatar must reach local storage as well as the backend, and a freshly built my
		// page must read the new nickname from it.
		assertEquals(avatar, new SharePerUntils().getheadImg(acc));
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertEquals("小张", text(my, R.id.tv_activtym_name));

		// The address row is tapped on the finishing screen and must still start AdressActivity.
		tap(acc, R.id.layout_activityaccount_adress);
		assertEquals(AdressActivity.class.getName(), shadowOf(acc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savingWithoutPickingABirthdayKeepsIt() {
		loginMember(1001);
		// The static picker value is left set as if an earlier screen had picked a date; saving
		// without opening the picker must send the loaded 1990/05/01, not this value.
		PopWindow.Brithday = "2026-01-01";
		AccountActivity acc = profile();
		assertEquals("修改成功", toastAfter(() -> tap(acc, R.id.bt_login)));
		assertEquals("1990/05/01 0:00:00", memberRecord(1001).get("brithday").getAsString());
		// With no picture chosen, the seeded avatar path stays unchanged.
		assertEquals("/img/head1001.png", memberRecord(1001).get("headimg").getAsString());
	}

	@Test
	public void aPhotoTakenWhileTheScreenIsMadeAnewGoesOnToTheCrop() {
		loginMember(1001);
		// The controller is kept, not just the activity, so that the screen can be recreated in
		// the middle of the flow.
		org.robolectric.android.controller.ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class).setup();
		tap(screen.get(), R.id.layout_account_headimg);
		// dialog_photo in the latest dialog picks the camera, whose intent carries the output file
		// as MediaStore.EXTRA_OUTPUT.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
		Intent camera = shadowOf(screen.get()).getNextStartedActivity();
		// the system ends the screen while the camera is in front, and makes it anew on return
		screen.recreate();
		// The result arrives at the new instance with null data, so the file location has to
		// survive the recreation; the crop must be started on exactly that URI.
		shadowOf(screen.get()).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		Intent crop = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), crop.getData());
	}

	@Test
	public void thePasswordChangesOnlyWithTheOldOne() {
		loginMember(1001);
		AccountActivity acc = profile();
		tap(acc, R.id.layout_activityaccount_alertpass);
		AlertPassActivity pass = follow(acc, AlertPassActivity.class);
		// 111111 is not the seeded password, so the first submit is refused. 123456, the password
		// the login tests use, then succeeds, and only the new password 222222 is tried at login.
		type(pass, R.id.et_alertpass_old, "111111");
		type(pass, R.id.et_alertpass_new, "222222");
		type(pass, R.id.et_alertpass_sure, "222222");
		assertEquals("旧密码错误", toastAfter(() -> tap(pass, R.id.bt_login)));
		type(pass, R.id.et_alertpass_old, "123456");
		assertEquals("密码修改成功", toastAfter(() -> tap(pass, R.id.bt_login)));
		assertTrue(pass.isFinishing());
		login("13800000001", "222222");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePhoneChangesWithACodeSentToTheNewOne() {
		loginMember(1001);
		AccountActivity acc = profile();
		tap(acc, R.id.layout_activityaccount_phone);
		ChangePhoeActivity phone = follow(acc, ChangePhoeActivity.class);
		// a refused or failed code request leaves the button to tap again
		type(phone, R.id.edit_change_phone, "1391111222");
		assertEquals("获取验证码失败", toastAfter(() -> tap(phone, R.id.tv_changphone_code)));
		type(phone, R.id.edit_change_phone, "13911112222");
		// A JSON null under codes makes the request fail with the data-request toast, and the
		// empty array after it lets the next request through.
		backend.Backend.db.add("codes", com.google.gson.JsonNull.INSTANCE);
		assertEquals("数据请求失败", toastAfter(() -> tap(phone, R.id.tv_changphone_code)));
		backend.Backend.db.add("codes", new com.google.gson.JsonArray());
		tap(phone, R.id.tv_changphone_code);
		type(phone, R.id.edit_changphone_code, codeSentTo("13911112222"));
		// The code button counts down in seconds once a code has been sent, so a label ending in 秒
		// shows the send went through before submitting.
		waitFor(() -> text(phone, R.id.tv_changphone_code).endsWith("秒"));
		assertEquals("手机号码更换成功", toastAfter(() -> tap(phone, R.id.bt_login)));
		// The member now logs in with the new phone and the unchanged password.
		login("13911112222", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOpenTheirPagesAndAMemberLogsOut() {
		loginMember(1001);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		tap(my, R.id.img_activitymy_setting);
		SettingActivity set = follow(my, SettingActivity.class);
		tap(set, R.id.tv_activitysetting_account);
		assertEquals(AccountActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		tap(set, R.id.tv_activitysetting_update);
		// The update entry only writes one log line under the UmengUpdateAgent tag, and it starts
		// no activity.
		assertEquals(1, ShadowLog.getLogsForTag("UmengUpdateAgent").size());
		assertNull(shadowOf(set).getNextStartedActivity());
		tap(set, R.id.tv_activitysetting_service);
		assertEquals(Intent.ACTION_DIAL, shadowOf(set).getNextStartedActivity().getAction());
		tap(set, R.id.tv_activitysetting_about);
		// The state extras 7 and 19 are pinned as the code sets them; the advice page also gets
		// the logged-in member's id as a long.
		assertEquals(7, shadowOf(set).getNextStartedActivity().getIntExtra("state", 0));
		tap(set, R.id.tv_activitysetting_advice);
		Intent advice = shadowOf(set).getNextStartedActivity();
		assertEquals(PublicGridActivity.class.getName(), advice.getComponent().getClassName());
		assertEquals(19, advice.getIntExtra("state", 0));
		assertEquals(1001, advice.getLongExtra("id", 0));

		tap(set, R.id.bt_login);
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// Logging out clears the stored user id to 0. That is why the home screen's my tab then
		// leads to LoginActivity.
		assertEquals(0, new SharePerUntils().getUsertId(set));
		MainActivity main = follow(set, MainActivity.class);
		tap(main, R.id.layout_fraghome_my);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMerchantsSettingsHideMemberEntriesAndLogOut() {
		loginMerchant("chezhimei");
		// The name extra "store" opens the settings as the merchant's version.
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("name", "store")).setup().get();
		assertEquals(View.GONE, set.findViewById(R.id.tv_activitysetting_account).getVisibility());
		tap(set, R.id.tv_activitysetting_about);
		// A merchant's about page is started with state 22, not the member's 7.
		assertEquals(22, shadowOf(set).getNextStartedActivity().getIntExtra("state", 0));
		tap(set, R.id.bt_login);
		// A merchant's logout empties the stored login kind rather than zeroing a user id.
		assertEquals("", new SharePerUntils().getUserLogin(set));
		MainActivity main = follow(set, MainActivity.class);
		tap(main, R.id.layout_fraghome_my);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
