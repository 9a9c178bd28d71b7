/*
 * Robolectric tests of the message list screen, MyMessActivity. memberMessages seeds 11 extra
 * notices for member 1001 into the backend's notices table, opens the list from the my page and
 * waits for the first page of ten. rows reads the list's adapter past its one header row, tick
 * waits for a row's visible check box, and backendMessages reads the table directly so the screen
 * can be compared with what was really deleted. The tests cover paging, edit mode, select-all,
 * deleting, a merchant's own list and a failed load.
 */
package com.example.car.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.example.car.activity.MyActivity;
import com.example.car.activity.MyMessActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.adapter.MessDetailsAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessagesTest extends Screens {

	/** The member's messages as my page's first row opens them, with 11 more notices than the seed's one. */
	static MyMessActivity memberMessages() {
		// The seeded notices get ids 911 to 921 and texts 消息1 to 消息11; with the seed's own notice,
		// the member has 12 in all.
		for (int i = 1; i <= 11; i++) {
			JsonObject n = new JsonObject();
			n.addProperty("id", 910 + i);
			n.addProperty("target", "member");
			n.addProperty("targetid", 1001);
			n.addProperty("msgbody", "消息" + i);
			Backend.table("notices").add(n);
		}
		loginMember(1001);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		((ListView) my.findViewById(R.id.mylistview)).performItemClick(null, 2, 2);
		MyMessActivity mess = follow(my, MyMessActivity.class);
		// With 12 notices, the first page holds exactly 10.
		waitFor(() -> rows(mess).size() == 10);
		return mess;
	}

	/** The messages the list shows, in order. */
	static List<String> rows(MyMessActivity mess) {
		ListView list = (ListView) mess.findViewById(R.id.mylistview);
		List<String> out = new ArrayList<>();
		if (list.getAdapter() != null) {
			// The wrapped adapter's count excludes the header and footer, and getView(i + 1) skips
			// the single header. With 10 rows at positions 1 to 10, position 11 is the load-more
			// footer.
			for (int i = 0; i < ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount(); i++) {
				out.add(text(list.getAdapter().getView(i + 1, null, list)));
			}
		}
		return out;
	}

	static String text(View row) {
		return ((android.widget.TextView) row.findViewById(R.id.tv_store_inform)).getText().toString();
	}

	/** Taps the check box of the row showing this message. */
	static void tick(MyMessActivity mess, String message) {
		ListView list = (ListView) mess.findViewById(R.id.mylistview);
		// One-element array so the lambda passed to waitFor can hand the found box out.
		View[] row = new View[1];
		waitFor(() -> {
			// Only rows currently attached as children are scanned, and the last matching row
			// wins. A box hidden outside edit mode is skipped, so tick keeps waiting until edit
			// mode shows the boxes.
			for (int i = 0; i < list.getChildCount(); i++) {
				View ck = list.getChildAt(i).findViewById(R.id.item_ck_mymess);
				if (ck != null && ck.getVisibility() == View.VISIBLE && text(list.getChildAt(i)).equals(message)) {
					row[0] = ck;
				}
			}
			return row[0] != null;
		});
		row[0].performClick();
	}

	/**
	 * Matches on targetid alone, whatever the target kind, and keeps the table's order.
	 */
	static List<String> backendMessages(long target) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : Backend.table("notices")) {
			if (e.getAsJsonObject().get("targetid").getAsLong() == target) {
				out.add(e.getAsJsonObject().get("msgbody").getAsString());
			}
		}
		return out;
	}

	@Test
	public void messagesArePagedByTenOpenTheirPageAndTheTickedOnesAreDeleted() {
		MyMessActivity mess = memberMessages();
		// Newest first: 消息11, id 921, heads the list.
		assertEquals("消息11", rows(mess).get(0));
		ListView list = (ListView) mess.findViewById(R.id.mylistview);
		// 加载更多 while editing: the rows come back unticked, and so does what 删除 sends
		tap(mess, R.id.layout_right);
		// 消息10 is ticked before the next page loads and must survive the delete below, because the
		// load clears the ticks.
		tick(mess, "消息10");
		// Clicking the footer loads the second page, 12 rows in all, with the seed's notice last.
		list.getAdapter().getView(11, null, list).performClick();
		waitFor(() -> rows(mess).size() == 12);
		assertEquals("您的预约已确认", rows(mess).get(11));

		// Position 1 is the first message, so the page gets its id "921".
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(mess).getNextStartedActivity();
		assertEquals(ToolActivtiy.class.getName(), page.getComponent().getClassName());
		assertEquals("921", page.getStringExtra("id"));
		assertEquals(4, page.getIntExtra("state", 0));

		tick(mess, "消息11");
		tick(mess, "消息9");
		assertEquals("删除成功", toastAfter(() -> tap(mess, R.id.tv_activitypost_del)));
		// Two of 12 are deleted, leaving 10 on screen and 10 in the table.
		assertEquals(10, rows(mess).size());
		assertTrue(!rows(mess).contains("消息11") && !rows(mess).contains("消息9") && rows(mess).contains("消息10"));
		assertEquals(10, backendMessages(1001).size());
		assertTrue(!backendMessages(1001).contains("消息11") && !backendMessages(1001).contains("消息9"));
	}

	@Test
	public void onlyWhatIsShownTickedIsDeletedAndAMerchantSeesItsOwnMessages() {
		MyMessActivity mess = memberMessages();
		tap(mess, R.id.layout_right);
		tick(mess, "消息11");
		tick(mess, "消息10");
		// Ticking 消息10 a second time unticks it. The cancel and re-edit below then clear the other
		// ticks too, so only 消息9 is deleted.
		tick(mess, "消息10");
		tick(mess, "消息8");
		// 取消 and the edit button again: the rows come back unticked, and so does what 删除 sends
		tap(mess, R.id.layout_right);
		tap(mess, R.id.layout_right);
		tick(mess, "消息9");
		assertEquals("删除成功", toastAfter(() -> tap(mess, R.id.tv_activitypost_del)));
		assertTrue(backendMessages(1001).containsAll(List.of("消息11", "消息10", "消息8")) && !backendMessages(1001).contains("消息9"));
		// a delete clears the ticked ids
		assertEquals("请选择删除的内容", toastAfter(() -> tap(mess, R.id.tv_activitypost_del)));

		loginMerchant("chezhimei");
		// The "sup" state shows the merchant's own notices; the seed holds one for this merchant.
		MyMessActivity sup = Robolectric.buildActivity(MyMessActivity.class, new Intent().putExtra("name", "mess").putExtra("state", "sup")).setup().get();
		waitFor(() -> rows(sup).size() == 1);
		assertEquals("有新的预约，请及时处理", rows(sup).get(0));

		// a list that could not be loaded leaves no edit button to tap
		Backend.db.add("notices", com.google.gson.JsonNull.INSTANCE);
		MyMessActivity failed = Robolectric.buildActivity(MyMessActivity.class, new Intent().putExtra("name", "mess").putExtra("state", "sup")).setup().get();
		waitFor(() -> failed.findViewById(R.id.tv_right).getVisibility() == View.INVISIBLE);
		assertEquals(View.INVISIBLE, failed.findViewById(R.id.layout_right).getVisibility());
	}

	@Test
	public void withAllTickedTheNextPageLoadsAndUntickingOneDeletesTheOthers() {
		MyMessActivity mess = memberMessages();
		ListView list = (ListView) mess.findViewById(R.id.mylistview);
		tap(mess, R.id.layout_right);
		// Select-all is turned on before the second page loads.
		tap(mess, R.id.layout_activitypost_all);
		list.getAdapter().getView(11, null, list).performClick();
		waitFor(() -> rows(mess).size() == 12);
		// After these two taps every loaded row is ticked. This is shown by the result: with only
		// 消息11 unticked, the delete leaves just 消息11, on screen and in the table.
		tap(mess, R.id.layout_activitypost_all);
		tap(mess, R.id.layout_activitypost_all);
		tick(mess, "消息11");
		assertEquals("删除成功", toastAfter(() -> tap(mess, R.id.tv_activitypost_del)));
		assertEquals(List.of("消息11"), rows(mess));
		assertEquals(List.of("消息11"), backendMessages(1001));
	}

	@Test
	public void aRedrawnMessageRowTakesEditModeAndSelectAll() {
		// The adapter is built directly to test view recycling without a list.
		MessDetailsAdapter adapter = new MessDetailsAdapter(RuntimeEnvironment.getApplication(), 0);
		View row = adapter.getView(0, null, null);
		adapter.setShow(true);
		adapter.setAll(true);
		// The row made before edit mode is passed back as convertView; the redrawn row must show
		// the check box ticked and hide the load-more text.
		row = adapter.getView(1, row, null);
		CheckBox ck = (CheckBox) row.findViewById(R.id.item_ck_system);
		assertTrue(ck.getVisibility() == View.VISIBLE && ck.isChecked());
		assertEquals(View.GONE, row.findViewById(R.id.tv_loadmore).getVisibility());
	}
}
