/*
 * Opens a fuel station's detail page and checks its header, its sectioned list, collecting the
 * station and dialing its phone. `texts` walks a view tree depth first, appending each TextView's
 * text followed by '|' and expanding ListViews through their adapters. The result is one string in
 * which the expected section headings and entries can be searched in order.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.activity.RefulDetailsActivity;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;

public class FuelStationTest extends MallScreens {

	static void texts(View v, StringBuilder out) {
		// TextView is tested first, and ListView before the general ViewGroup branch it also
		// belongs to. This way list items come from the adapter rather than from whichever child
		// views happen to be laid out.
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// A fresh view is built for every adapter position, header and footer positions
				// included.
				texts(list.getAdapter().getView(i, null, list), out);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void theStationPageShowsPricesBenefitsActivitiesAndNearbyStationsIsCollectedAndCalled() {
		loginMember(1001);
		// A copy of station 2 with a new id, name and latitude 34.25 gives the nearby section
		// another station to list.
		JsonObject other = record("sups", "id", 2).deepCopy();
		other.addProperty("id", 11);
		other.addProperty("sup_name", "南门加油站");
		other.addProperty("lat", 34.25);
		Backend.table("sups").add(other);
		// as the search list and the nearby merchants open it
		RefulDetailsActivity station = open(RefulDetailsActivity.class, new Intent().putExtra("id", 2L));
		waitFor(() -> text(station, R.id.tv_refuldeta_name).equals("长安加油站"));
		assertEquals("西安市碑林区南二环西段88号", text(station, R.id.tv_refuldeta_adress));
		StringBuilder shown = new StringBuilder();
		texts(station.findViewById(R.id.reful_list), shown);
		// Each expected piece includes its trailing separator. The last piece pairs the heading
		// with the text right after it, so 南门加油站 must be the first entry under 附近加油站.
		for (String s : new String[] {"价格|", "92号汽油:  ￥7.35/升|", "商家福利|", "加油满200送洗车|", "商家活动|", "每周三加油满300元送玻璃水一瓶。|", "附近加油站|南门加油站|"}) {
			assertTrue(shown.toString(), shown.toString().contains(s));
		}

		assertEquals("收藏成功", toastAfter(() -> tap(station, R.id.tv_right_mer_coll)));
		JsonObject c = record("collections", "targetid", 2);
		// The collection record stores the member 1001 and type 1.
		assertEquals("1001 1", c.get("memid").getAsString() + " " + c.get("type").getAsString());

		tap(station, R.id.tv_refuldetails_phone);
		Intent dial = shadowOf(station).getNextStartedActivity();
		// The phone button opens the dialer with a `tel:` URI rather than placing a call.
		assertEquals(Intent.ACTION_DIAL + " tel:029-85261002", dial.getAction() + " " + dial.getData());
	}
}
