/*
 * Robolectric-run checks of Tool's phone, ID-card and email validators, and of the reply handler
 * that AsynHttpUntil.respon builds for request code 13.
 */
package com.example.car.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks that forms rest on, and the shared submit handler. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

	@Test
	public void phoneNumbers() {
		assertTrue(Tool.isPhoneNumberRight(null, "13912345678"));
		assertTrue(Tool.isPhoneNumberRight(null, "18700001111"));
		// Eleven digits starting with 1 are not enough, since a second digit of 2 fails. The next
		// case is one digit short.
		assertFalse(Tool.isPhoneNumberRight(null, "12912345678"));
		assertFalse(Tool.isPhoneNumberRight(null, "1391234567"));
		assertFalse(Tool.isPhoneNumberRight(null, "admin"));
	}

	@Test
	public void idCards() throws Exception {
		assertTrue(Tool.IDCardValidate("11010519491231002X"));
		// A lowercase x as the last character must pass like an uppercase one.
		assertTrue(Tool.IDCardValidate("11010519491231002x"));
		assertFalse("wrong check digit", Tool.IDCardValidate("110105194912310021"));
		assertFalse("month 13", Tool.IDCardValidate("110105194913310021"));
		// The day is checked against its month, so February 30 fails even though both numbers are
		// in range.
		assertFalse("30 February", Tool.IDCardValidate("110105194902300020"));
		assertFalse("too short", Tool.IDCardValidate("11010519491231002"));
	}

	@Test
	public void emails() {
		assertTrue(Tool.isEmail("car.owner@mail.example.com"));
		assertFalse(Tool.isEmail("car.owner@"));
		assertFalse(Tool.isEmail("car owner@mail.com"));
	}

	@Test
	public void code13ReplyFinishesWithResult2() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// A reply whose str is "1", given to the code-13 handler, must finish the activity with
		// result code 2 and toast the reply's msg.
		AsynHttpUntil.respon(13, act).onSuccess(200, null, "{\"str\":\"1\",\"msg\":\"修改成功\"}".getBytes());
		assertTrue(act.isFinishing());
		assertEquals(2, shadowOf(act).getResultCode());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
	}
}
