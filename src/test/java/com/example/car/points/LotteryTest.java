/*
 * Exercises the lucky wheel (DialActivity) and the merchant shake (ShakeActivity) against the
 * Backend tables, checking toasts, the prize panel and the mycoupons table. spin and the shake
 * loop both return on either outcome, a new toast or a shown prize, so one helper serves wins and
 * refusals alike. The shake test swaps in a Robolectric accelerometer and media-player hooks. It
 * resets a private flag through reflection so that repeated shakes are not ignored as still
 * playing.
 */
package com.example.car.points;

import static com.example.car.points.PointsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.DialActivity;
import com.example.car.activity.ShakeActivity;
import com.example.car.untils.SharePerUntils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatec.yf.car.R;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The lucky wheel and the merchant's shake: draws decided by the backend, claims into my coupons. */
public class LotteryTest extends AppTestBase {

	/** Whether the member holds the coupon (unused) in my coupons. */
	static boolean holds(long memid, long couponid) {
		// Scans every row and returns true at the first unused match (status is the string "0").
		// An empty table returns false.
		for (JsonElement e : Backend.table("mycoupons")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("memid").getAsLong() == memid && c.get("couponid").getAsLong() == couponid && c.get("status").getAsString().equals("0")) {
				return true;
			}
		}
		return false;
	}

	/** Taps the wheel's button and waits for a new toast or the prize. */
	static void spin(DialActivity dial) {
		// Takes the count before tapping, so a refusal whose text repeats the previous toast still
		// counts as new.
		int toasts = ShadowToast.shownToastCount();
		dial.findViewById(R.id.begin_btn).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts || dial.findViewById(R.id.layout_award).getVisibility() == View.VISIBLE);
	}

	@Test
	public void wheelWinsACouponAndClaimsIt() {
		loginMember(1001);
		DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
		spin(dial);
		assertEquals("￥50元", text(dial, R.id.tv_dial_money));
		assertEquals("快修快保中心", text(dial, R.id.tv_dial_name));
		assertTrue(text(dial, R.id.tv_dial_endtime), text(dial, R.id.tv_dial_endtime).startsWith("结束时间: 20"));
		dial.findViewById(R.id.tv_dial_get).performClick();
		waitFor(() -> text(dial, R.id.tv_dial_get).equals("已领取"));
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertTrue(holds(1001, 2));
	}

	@Test
	public void wheelNeedsLoginThenGivesPointsAndStopsAtThree() {
		DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
		// The not-logged-in refusal appears synchronously, so it is asserted right after the click
		// without waiting.
		dial.findViewById(R.id.begin_btn).performClick();
		assertEquals("没有登录呢，先去登录吧", ShadowToast.getTextOfLatestToast());
		loginMember(1001);
		// Adds coupon 4 with a start date of tomorrow, in the backend's slash-separated format, so
		// the draw must skip a coupon that has not started yet.
		Backend.table("coupons").add(JsonParser.parseString("{id:4,supid:1,price:'30',validitystar:'" + LocalDate.now().plusDays(1).toString().replace('-', '/')
				+ " 00:00:00',validityend:'2099/01/01 23:59:59',count:10}"));
		spin(dial); // coupon 2: the only one 1001 neither holds nor has drawn (coupon 4 starts tomorrow)
		spin(dial);
		assertEquals("恭喜获得2积分", ShadowToast.getTextOfLatestToast());
		spin(dial);
		assertEquals("恭喜获得2积分", ShadowToast.getTextOfLatestToast());
		// Two wins of 2 points each end at 124, and the locally cached balance must agree with the
		// backend record.
		assertEquals(124, memberRecord(1001).get("integration").getAsInt());
		assertEquals(124, new SharePerUntils().getInteger(dial));
		spin(dial);
		// The fourth tap is refused, so the earlier coupon draw counts toward the daily three. The
		// balance stays at 124.
		assertEquals("每天只能抽三次", ShadowToast.getTextOfLatestToast());
		assertEquals(124, memberRecord(1001).get("integration").getAsInt());
	}

	@Test
	public void shakeAtAMerchantPlaysTheSoundAndDrawsItsCoupon() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Gives every media source a 500 ms duration so the player can prepare under Robolectric.
		// The create listener collects each player's shadow so the test can count sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		loginMember(1002);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class).putExtra("id", 1L);
		ActivityController<ShakeActivity> c = Robolectric.buildActivity(ShakeActivity.class, in).create();
		ShakeActivity shake = c.get();
		SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added after create and before start, so it exists for the later
		// lifecycle steps.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		c.start().postCreate(null).resume().visible();
		// isPlaying is private; it is cleared before each shake because the app ignores shakes
		// while it is set.
		java.lang.reflect.Field playing = ShakeActivity.class.getDeclaredField("isPlaying");
		playing.setAccessible(true);
		// the app itself leaves one shake in four empty-handed before asking: shake again until it asks
		for (int i = 0; i < 30 && text(shake, R.id.tv_dial_money).isEmpty(); i++) {
			playing.set(shake, false); // as 3 s later
			int toasts = ShadowToast.shownToastCount();
			// A reading of 25 on the y axis counts as a shake; the reading of 12 at the end of the
			// test does not.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {2f, 25f, 9.8f}).build());
			waitFor(() -> ShadowToast.shownToastCount() > toasts || !text(shake, R.id.tv_dial_money).isEmpty());
		}
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals("￥20元", text(shake, R.id.tv_dial_money));
		assertEquals("车之美汽车美容", text(shake, R.id.tv_dial_name));
		// Advances the main looper by 4 seconds so the prize panel, shown after a delay, becomes
		// visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, shake.findViewById(R.id.layout_award).getVisibility());
		shake.findViewById(R.id.tv_dial_get).performClick();
		waitFor(() -> text(shake, R.id.tv_dial_get).equals("已领取"));
		assertTrue(holds(1002, 1));
		// a gentle move is not a shake
		int sounds = players.size();
		playing.set(shake, false);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {2f, 12f, 9.8f}).build());
		// No new player was created, so the gentle move played no sound and was not treated as a
		// shake.
		assertEquals(sounds, players.size());
	}
}
