/*
 * Tests of the member's bookings ("sub") and collections ("collect") list, MySubscribeActivity.
 * Each test seeds Backend rows for member 1001, opens the screen logged in, and checks paging by
 * ten behind a load-more footer, edit mode with check boxes and select all, deletion of the ticked
 * rows, which screen each row opens, and the empty and end-of-list messages. collect inserts a
 * dated collection row, row renders one adapter row through MerchantPageTest.texts, and tick taps
 * a row's check box once edit mode shows it.
 */
package com.example.car.merchants;

import static com.example.car.merchants.MerchantPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.MySubscribeActivity;
import com.example.car.activity.RefulDetailsActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ToolActivtiy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My bookings and my collections (MySubscribeActivity, from MyActivity). */
public class MyListsTest extends AppTestBase {

	static MySubscribeActivity open(String state) {
		// Logging in here makes every screen open as member 1001, the member collect files its
		// rows under.
		loginMember(1001);
		return Robolectric.buildActivity(MySubscribeActivity.class, new Intent().putExtra("state", state)).setup().get();
	}

	static void collect(long id, String type, long target, int daysAgo) {
		JsonObject c = new JsonObject();
		c.addProperty("id", id);
		c.addProperty("memid", 1001);
		c.addProperty("type", type);
		c.addProperty("targetid", target);
		// The date counts back from day 30. For example, daysAgo 12 gives "2024/01/18 10:00:00",
		// the date row 12 shows later. The tests pass id i with daysAgo i, so a higher id is
		// always an older row.
		c.addProperty("crtdate", String.format("2024/01/%02d 10:00:00", 30 - daysAgo));
		Backend.table("collections").add(c);
	}

	/** What the list's row at this position (past the header) shows. */
	static String row(ListView list, int position) {
		// Position 0 is the header, so the first data row is at 1.
		return texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void collectionsArePagedOpenTheirPagesAndTheTickedOnesAreDeleted() {
		for (int i = 1; i <= 10; i++) {
			collect(i, "1", i, i);
		}
		collect(11, "2", 101, 11);
		collect(12, "2", 102, 12);
		MySubscribeActivity my = open("collect");
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		// Header, one page of ten rows and the load-more footer at position 11 make twelve.
		assertEquals(1 + 10 + 1, list.getAdapter().getCount());
		assertTrue(row(list, 1).startsWith("车之美汽车美容\n"));
		// 加载更多 while editing: the rows come back unticked, and so does what 删除 sends
		View edit = my.findViewById(R.id.layout_right);
		edit.performClick();
		assertEquals("取消", MerchantPageTest.text(my, R.id.tv_right));
		// Row 4 is ticked before loading more; per the comment above, loading the next page clears
		// it, so id 4 survives the delete.
		tick(list, 4);
		list.getAdapter().getView(11, null, list).performClick();
		// The two remaining rows end the list, so the footer goes: header plus twelve rows.
		waitFor(() -> list.getAdapter().getCount() == 1 + 12);
		assertEquals("行车记录仪 高清夜视\n2024/01/18 10:00:00\n", row(list, 12));

		// The target of the collection at row 2 is a fuel station, so it opens the station page.
		// The merchant at row 4 opens its page with its own type, "6".
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(my).getNextStartedActivity();
		assertEquals(RefulDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2L, next.getLongExtra("id", 0));
		list.performItemClick(null, 4, 4);
		next = shadowOf(my).getNextStartedActivity();
		assertEquals(MerchantDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4 6", next.getLongExtra("id", 0) + " " + next.getStringExtra("state"));
		// Type "2" collections open the product screen, and there the id is sent as a String, not
		// a long.
		list.performItemClick(null, 12, 12);
		next = shadowOf(my).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("id"));

		// Row 2 is ticked and then cleared by cancelling edit mode and entering it again, so only
		// rows 1 and 3 are deleted.
		tick(list, 2);
		// and so do 取消 and the edit button again
		edit.performClick();
		edit.performClick();
		tick(list, 1);
		tick(list, 3);
		my.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		StringBuilder left = new StringBuilder();
		for (JsonElement e : Backend.table("collections")) {
			left.append(e.getAsJsonObject().get("id").getAsString()).append(' ');
		}
		// Ids 1 and 3 are gone; 2 and 4 stay because their ticks were cleared.
		assertEquals("2 4 5 6 7 8 9 10 11 12 ", left.toString());
		assertEquals(1 + 10, list.getAdapter().getCount());
		// The reloaded list now starts with target 2, the fuel station.
		assertTrue(row(list, 1).startsWith("长安加油站\n"));
	}

	@Test
	public void tickingAllThenUntickingOneDeletesTheOthersFromTheList() {
		collect(1, "1", 1, 1);
		collect(2, "1", 4, 2);
		collect(3, "1", 6, 3);
		MySubscribeActivity my = open("collect");
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		my.findViewById(R.id.layout_right).performClick();
		my.findViewById(R.id.layout_activitypost_all).performClick();
		// Select all, then untick row 2: ids 1 and 3 are deleted and the one left is id 2, target
		// 4.
		tick(list, 2);
		my.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, Backend.table("collections").size());
		assertEquals(1 + 1, list.getAdapter().getCount());
		assertTrue(row(list, 1).startsWith("秦华丰田4S店\n"));
	}

	@Test
	public void moreCollectionsLoadAfterTickingAll() {
		for (int i = 1; i <= 11; i++) {
			// Collection 11 points at target 1 again, so that name at row 11 can only come from
			// the second page.
			collect(i, "1", i == 11 ? 1 : i, i);
		}
		MySubscribeActivity my = open("collect");
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		my.findViewById(R.id.layout_right).performClick();
		my.findViewById(R.id.layout_activitypost_all).performClick();
		list.getAdapter().getView(11, null, list).performClick();
		waitFor(() -> row(list, 11).startsWith("车之美汽车美容\n"));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	/** Taps the check box of the row shown at this list position once it shows. */
	static void tick(ListView list, int position) {
		// getChildAt takes an index among the children on screen, so the adapter position is
		// shifted by the first visible position. The check box may appear only after a later
		// layout, hence the wait.
		waitFor(() -> list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.item_ck).getVisibility() == View.VISIBLE);
		list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.item_ck).performClick();
	}

	@Test
	public void anEmptyListAndTheEndOfAFullOneSaySo() {
		MySubscribeActivity empty = open("collect");
		waitFor(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
		for (int i = 1; i <= 10; i++) {
			collect(i, "1", i, i);
		}
		MySubscribeActivity my = open("collect");
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		// With exactly ten rows the footer still shows. Tapping it finds nothing more, shows the
		// end message and leaves the header and ten rows.
		list.getAdapter().getView(11, null, list).performClick();
		waitFor(() -> my.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
		assertEquals("没有更多数据了", MerchantPageTest.text(my, R.id.tv_no_data));
		assertEquals(1 + 10, list.getAdapter().getCount());
	}

	@Test
	public void aBookingOpensItsDetailAndDeletedBookingsLeaveMyList() {
		MySubscribeActivity my = open("sub");
		ListView list = (ListView) my.findViewById(R.id.mylistview);
		waitFor(() -> list.getAdapter() != null);
		String date = Backend.table("bookings").get(0).getAsJsonObject().get("bespeakdate").getAsString();
		// A booking row shows the merchant and the booking date cut to its first 16 characters.
		assertEquals("车之美汽车美容\n" + date.substring(0, 16) + "\n", row(list, 1));
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(my).getNextStartedActivity();
		assertEquals(ToolActivtiy.class.getName(), next.getComponent().getClassName());
		// The detail screen gets state 14 and the booking id as a String.
		assertEquals("14 701", next.getIntExtra("state", 0) + " " + next.getStringExtra("id"));

		my.findViewById(R.id.layout_right).performClick();
		my.findViewById(R.id.layout_activitypost_all).performClick();
		my.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, list.getVisibility());
		// the merchant keeps the booking; it is gone from my list
		assertEquals(1, Backend.table("bookings").size());
		MySubscribeActivity again = open("sub");
		waitFor(() -> again.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
	}
}
