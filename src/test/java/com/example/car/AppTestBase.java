package com.example.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.example.car.untils.SharePerUntils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The backend stand-in freshly seeded for each test, and ways to wait for the app's requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The activities of this run that are created and not yet destroyed, oldest first. */
	static final java.util.List<Activity> live = new java.util.ArrayList<>();

	@Before
	public void startBackend() throws Exception {
		Backend.start();
		live.clear();
		org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, android.os.Bundle b) { live.add(a); }
			public void onActivityDestroyed(Activity a) { live.remove(a); }
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
		});
		// Each test is a fresh start of the app's process: the bus has no subscribers and the tab
		// singletons are made anew.
		java.lang.reflect.Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
		subscribers.setAccessible(true);
		((java.util.List<?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
		for (Class<?> c : new Class<?>[] {com.example.car.fragment.FragStore.class, com.example.car.fragment.FragClip.class,
				com.example.car.fragment.FragBank.class, com.example.car.fragment.CopyOfFragfriend.class}) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/** Stores a member's login as LoginActivity does after MemberLogin, from the backend's record. */
	public static void loginMember(long id) {
		com.google.gson.JsonObject m = memberRecord(id);
		android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
		SharePerUntils share = new SharePerUntils();
		share.setPhone(ctx, m.get("tel").getAsString());
		share.setUserId(ctx, id, m.get("nickname").getAsString(), m.get("userlevel").getAsString(), m.get("headimg").getAsString(), m.get("qrcode").getAsString());
		share.setIntegral(ctx, m.get("integration").getAsInt());
		share.setUserLogin(ctx, "1");
	}

	/** Stores a merchant's login as LoginActivity does after SupLogin. */
	public static void loginMerchant(String loginid) {
		com.google.gson.JsonObject s = null;
		for (com.google.gson.JsonElement e : Backend.table("supaccounts")) {
			if (e.getAsJsonObject().get("loginid").getAsString().equals(loginid)) {
				s = e.getAsJsonObject();
			}
		}
		android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
		new SharePerUntils().setSup(ctx, s.get("id").getAsLong(), s.get("sup_name").getAsString(), s.get("logoimg").getAsString(), s.get("ismanage").getAsString());
		new SharePerUntils().setUserLogin(ctx, "2");
	}

	/** The backend's record of a member. */
	public static com.google.gson.JsonObject memberRecord(long id) {
		for (com.google.gson.JsonElement e : Backend.table("members")) {
			if (e.getAsJsonObject().get("id").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds (replies arrive on it from loopj's threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Starts the activity that the given one started, as the system would: a singleTask activity
	 * that is already running comes back to the front with the intent, and those above it finish.
	 */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		if (next.resolveActivityInfo(from.getPackageManager(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
			for (Activity a : live) {
				if (a.getClass() == expected && !a.isFinishing()) {
					for (Activity above : live.subList(live.indexOf(a) + 1, live.size())) {
						above.finish();
					}
					android.app.Instrumentation ins = org.robolectric.util.ReflectionHelpers.getField(a, "mInstrumentation");
					ins.callActivityOnPause(a);
					ins.callActivityOnStop(a);
					ins.callActivityOnNewIntent(a, next);
					ins.callActivityOnRestart(a);
					ins.callActivityOnStart(a);
					ins.callActivityOnResume(a);
					shadowOf(Looper.getMainLooper()).idle();
					return expected.cast(a);
				}
			}
		}
		ActivityController<T> c = Robolectric.buildActivity(expected, next).setup();
		return c.get();
	}

	/** A page or reply the backend serves at this address, fetched as the WebView would. */
	public static String get(String url) {
		return fetch(url, null);
	}

	/** Fetches the address, posting the form when there is one. */
	protected static String fetch(String url, String form) {
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(new java.net.URI(url).toASCIIString()).openConnection();
			if (form != null) {
				c.setDoOutput(true);
				c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
			try (java.io.InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new RuntimeException(url, e);
		}
	}

	/** On the first run's welcome pager: swipes to the last picture, taps it, then taps on it again. */
	public static void tapThroughWelcome(Activity welcome) {
		ViewGroup indicator = (ViewGroup) welcome.findViewById(com.taldatec.yf.car.R.id.view_pagers);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) indicator.getChildAt(0);
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		welcome.findViewById(com.taldatec.yf.car.R.id.viewGroup).performClick();
	}

	/** Every text that the view tree shows, in order, joined by new lines. */
	public static String shownTexts(View v) {
		StringBuilder out = new StringBuilder();
		collect(v, out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
