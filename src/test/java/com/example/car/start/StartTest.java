/*
 * Checks the welcome screen in two situations. On first run it pages through four pictures and
 * then opens the main screen. On later starts it waits about three seconds and hands over to
 * MainActivity, or to StoreMainActivtiy when a merchant is logged in. The first-run flag lives in
 * the "state" shared preferences, and the second test writes it directly.
 */
package com.example.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.car.AppTestBase;
import com.example.car.activity.MainActivity;
import com.example.car.activity.StoreMainActivtiy;
import com.example.car.activity.WelcomeActivty;
import com.taldatec.yf.car.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void firstRunShowsFourPicturesAndTheLastLeadsToTheMainScreen() {
		// The welcome code names its pictures by number: they must stay welcome1..welcome4.
		assertEquals(2130837779, R.drawable.welcome1);
		// The first and last ids are three apart, which fits welcome1..welcome4 being generated in
		// a row.
		assertEquals(2130837782, R.drawable.welcome4);
		WelcomeActivty welcome = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) welcome.findViewById(R.id.view_pagers)).getChildAt(0);
		assertEquals(4, pager.getAdapter().getCount());
		tapThroughWelcome(welcome);
		follow(welcome, MainActivity.class);

		// A second welcome screen, built after the first run has completed, hides its pager.
		WelcomeActivty again = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.welcome_viewpager).getVisibility());
	}

	@Test
	public void laterStartsHandOverAfterThreeSecondsByWhoIsLoggedIn() {
		// Writing false under the key "frist" marks the first run as done, so the welcome screen
		// takes the timed path.
		RuntimeEnvironment.getApplication().getSharedPreferences("state", Context.MODE_PRIVATE).edit().putBoolean("frist", false).commit();
		WelcomeActivty nobody = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
		// 2.9 seconds of main-looper time starts nothing, and 200 ms more does. The handover
		// therefore falls between 2.9 and 3.1 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(nobody).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		follow(nobody, MainActivity.class);

		loginMember(1001);
		WelcomeActivty member = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());

		// loginMerchant replaces the member login, so the third welcome screen runs with the
		// merchant account and opens the store home.
		loginMerchant("chezhimei");
		WelcomeActivty merchant = Robolectric.buildActivity(WelcomeActivty.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(StoreMainActivtiy.class.getName(), shadowOf(merchant).getNextStartedActivity().getComponent().getClassName());
	}
}
