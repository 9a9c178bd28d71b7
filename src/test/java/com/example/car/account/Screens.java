package com.example.car.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.example.car.AppTestBase;
import com.example.car.activity.LoginActivity;
import com.taldatec.yf.car.R;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the account tests: typing, tapping, logging in, picking a picture. */
abstract class Screens extends AppTestBase {

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for the next toast after the given action and returns it. */
	static String toastAfter(Runnable action) {
		ShadowToast.reset();
		action.run();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in on the login screen as home's 我的 opens it; returns the screen. */
	static LoginActivity login(String account, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("state", "state")).setup().get();
		type(login, R.id.edit_login_phone, account);
		type(login, R.id.edit_login_pass, pwd);
		toastAfter(() -> tap(login, R.id.bt_login));
		return login;
	}

	/** The code the backend sent to this phone in place of an SMS. */
	static String codeSentTo(String tel) {
		waitFor(() -> codeOf(tel) != null);
		return codeOf(tel);
	}

	private static String codeOf(String tel) {
		for (com.google.gson.JsonElement e : backend.Backend.table("codes")) {
			if (e.getAsJsonObject().get("tel").getAsString().equals(tel)) {
				return e.getAsJsonObject().get("code").getAsString();
			}
		}
		return null;
	}

	/** Picks a picture in the photo dialog from the gallery, crops it, as the system's pickers would. */
	static void pickPicture(Activity a) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_collect).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(a).getNextStartedActivity();
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
	}
}
