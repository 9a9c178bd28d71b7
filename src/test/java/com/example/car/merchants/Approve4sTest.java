/*
 * Fills in the 4S engineer certification form, attaches certificate photos through the gallery and
 * crop round trip, and checks what submitting stores and which message a missing field gives.
 * pickPhoto and type are shared with the insurance tests. form waits for the screen to refresh the
 * member type kept in shared preferences, and a test can detect that refresh by first storing a
 * marker value.
 */
package com.example.car.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.Approve4sActivity;
import com.example.car.activity.PhotoBaseActivity;
import com.example.car.untils.SharePerUntils;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 4S engineer certification (Approve4sActivity, from MyActivity's grid). */
public class Approve4sTest extends AppTestBase {

	/** Taps a photo slot, chooses 相册 in the chooser, picks a picture and lets the crop write it. */
	static void pickPhoto(PhotoBaseActivity act, int slot) throws Exception {
		// The slot tap opens the photo chooser, and photo is its gallery choice, which starts the
		// pick for a result.
		act.findViewById(slot).performClick();
		act.photo.performClick();
		// getNextStartedActivityForResult takes the intent off the queue, so the pick must be
		// answered before the crop request appears.
		Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(act).getNextStartedActivityForResult().intent;
		// The crop writes to the file named by its EXTRA_OUTPUT URI. An 8x8 JPEG is written there,
		// with the directory created first so the stream can open. The crop result then carries no
		// data, leaving the screen to read that file.
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		shadowOf(act).receiveResult(crop, Activity.RESULT_OK, null);
		// The gallery and crop intents are answered: what starts next is the form's own screen.
		shadowOf(act).clearNextStartedActivities();
	}

	/** The form once MemInfoLevel has stored the member's type (a test first stores "-2" to see it arrive). */
	static Approve4sActivity form() {
		Approve4sActivity form = Robolectric.buildActivity(Approve4sActivity.class).setup().get();
		// If nothing stored -2 beforehand, this wait ends at once unless the stored type already
		// is -2.
		waitFor(() -> !new SharePerUntils().getUser(form).equals("-2"));
		return form;
	}

	/**
	 * A cast failure throws ClassCastException when the id is not an EditText.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void aRequestIsStoredAndShownPendingNextTime() throws Exception {
		loginMember(1001);
		new SharePerUntils().setUserType(RuntimeEnvironment.getApplication(), "-2");
		Approve4sActivity form = form();
		type(form, R.id.edit_approve4s_name, "王工");
		type(form, R.id.edit_approve4s_phone, "13900000009");
		type(form, R.id.edit_approve4s_qq, "12345");
		type(form, R.id.edit_approve4s_firmname, "秦华丰田4S店");
		type(form, R.id.edit_approve4s_details_adress, "北二环东段200号");
		form.findViewById(R.id.tv_approve_workaadress).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView districts = (ListView) pop.findViewById(R.id.lv_city_right);
		// Picking the sixth district row fills the work address with province, city and district,
		// as the next line asserts.
		districts.performItemClick(districts.getAdapter().getView(5, null, districts), 5, 5);
		assertEquals("陕西省   西安市   雁塔区", ((TextView) form.findViewById(R.id.tv_approve_workaadress)).getText().toString());
		pickPhoto(form, R.id.layout_activtiyappro4s_picture);
		pickPhoto(form, R.id.layout_activtiyappro4s_picture2);
		form.findViewById(R.id.bt_login).performClick();
		waitFor(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.isFinishing());

		JsonObject c = Backend.table("engineercerts").get(0).getAsJsonObject();
		// cityId and areaId are the ids stored for the picked address.
		assertEquals("1001 王工 秦华丰田4S店 297 2325", c.get("memid").getAsString() + " " + c.get("name").getAsString() + " " + c.get("companyName").getAsString()
				+ " " + c.get("cityId").getAsString() + " " + c.get("areaId").getAsString());
		// Each slot is uploaded on its own, so the two stored paths differ.
		assertTrue(c.get("img1").getAsString().startsWith("/upload/") && !c.get("img2").getAsString().equals(c.get("img1").getAsString()));
		// Submitting also sets the member's usertype to 1.
		assertEquals("1", memberRecord(1001).get("usertype").getAsString());

		// Storing -2 again and reopening shows that the screen reloads type 1 from the member
		// record instead of keeping the marker.
		new SharePerUntils().setUserType(RuntimeEnvironment.getApplication(), "-2");
		assertEquals("1", new SharePerUntils().getUser(form()));
	}

	@Test
	public void aMissingFieldOrPhotoIsNamed() throws Exception {
		loginMember(1001);
		Approve4sActivity form = form();
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(form, R.id.edit_approve4s_name, "王工");
		type(form, R.id.edit_approve4s_phone, "13900000009");
		type(form, R.id.edit_approve4s_qq, "12345");
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
		type(form, R.id.edit_approve4s_firmname, "秦华丰田4S店");
		type(form, R.id.edit_approve4s_details_adress, "北二环东段200号");
		// 取消 in the chooser fills no slot, and a picture goes to the slot tapped for it only
		form.findViewById(R.id.layout_activtiyappro4s_picture2).performClick();
		form.dialog.findViewById(R.id.qu).performClick();
		pickPhoto(form, R.id.layout_activtiyappro4s_picture);
		form.findViewById(R.id.layout_activtiyappro4s_picture2).performClick();
		form.dialog.findViewById(R.id.qu).performClick();
		// Only the first slot holds a picture, and that is not enough to submit.
		form.findViewById(R.id.bt_login).performClick();
		assertEquals("请上传技师证书", ShadowToast.getTextOfLatestToast());
	}
}
