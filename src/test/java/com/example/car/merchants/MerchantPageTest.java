/*
 * Robolectric tests of the merchant details screen. Each test builds the screen with an "id" and a
 * "state" extra, either through page or by tapping a row of the home list, and waits for its
 * asynchronous load. It then reads views, clicks buttons and checks texts, visibility, rating
 * progress, started intents, dialogs, toasts and the Backend tables. The helpers text, texts and
 * rows flatten view trees into strings, so a whole section is compared in one assertion;
 * MyListsTest reuses them. Tests that collect or depend on 4S membership call loginMember first,
 * while the others run logged out.
 */
package com.example.car.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MerActivity;
import com.example.car.activity.MerMorePraiseActivtiy;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.ToolActivtiy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MerchantPageTest extends AppTestBase {

	/** A merchant's page as the home list opens it, loaded. */
	static MerchantDetailsActivity page(long id, String type) {
		// "id" goes in as a long and "state" as a String, the same extra types the started intents
		// are read with in theMerchantPagesRowsAndButtonsLeadOn.
		Intent i = new Intent().putExtra("id", id).putExtra("state", type);
		MerchantDetailsActivity page = Robolectric.buildActivity(MerchantDetailsActivity.class, i).setup().get();
		// setup() only starts the load, and the name view stays empty until the merchant arrives.
		// A non-empty name therefore marks the page as filled before callers read any other view.
		waitFor(() -> text(page, R.id.tv_merdeta_name).length() > 0);
		return page;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of the views shown (visibility VISIBLE) in a tree, each followed by a new line, wherever it is scrolled. */
	static String texts(View v) {
		// A hidden view (INVISIBLE or GONE) hides its whole subtree, so sections the page hides
		// add nothing to a comparison.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Only a TextView, or a subclass such as a button, with non-empty text adds a line. For
		// example, a row holding a text "A" and an empty text view gives "A\n".
		String out = v instanceof TextView && ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
		// The ViewGroup check sits in the loop condition, so a leaf ends at once. Children are
		// visited depth first, in child order.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			out += texts(((android.view.ViewGroup) v).getChildAt(i));
		}
		return out;
	}

	/** The texts of a section's list rows (benefits, activities, services, nearby). */
	static String rows(View section) {
		// Every section includes the same list and title ids, so searching inside the given
		// section picks that section's own list.
		ListView lv = (ListView) section.findViewById(R.id.lv_merdetals);
		// The result is the title, a colon, then each row's lines joined by spaces. A title "T"
		// with rows "a\n" and "b\n" gives "T:a b ", which is why the expected strings end with a
		// space.
		StringBuilder out = new StringBuilder(((TextView) section.findViewById(R.id.tv_mer_title)).getText() + ":");
		// Rows come from the adapter rather than the children on screen, so rows scrolled out of
		// view still count.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.append(texts(lv.getAdapter().getView(i, null, lv)).replace('\n', ' '));
		}
		return out.toString();
	}

	@Test
	public void aNearby4sShopFromHomeShowsItsPageAndIsCollected() {
		loginMember(1001);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView home = (ListView) main.findViewById(R.id.mylistview);
		// The search below starts at position 2 and needs the adapter to have filled in, so it
		// waits for more than six rows.
		waitFor(() -> home.getAdapter().getCount() > 6);
		int row = 2;
		while (!texts(home.getAdapter().getView(row, null, home)).contains("秦华丰田4S店")) {
			row++;
		}
		// The row's position is passed as both position and id; no view is needed for the click
		// listener.
		home.performItemClick(null, row, row);
		MerchantDetailsActivity page = follow(main, MerchantDetailsActivity.class);
		waitFor(() -> text(page, R.id.tv_merdeta_name).equals("秦华丰田4S店"));

		assertEquals("西安市未央区北二环东段200号", text(page, R.id.tv_merdeta_adress));
		assertEquals("商家简介 :  新车销售、保养维修、专属4S服务。", text(page, R.id.tv_merdeta_descri));
		// For a shop of this kind and a member without 4S membership, the apply label shows and
		// the repair order button stays gone.
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_novip_mer).getVisibility());
		assertEquals("申请4s会员", text(page, R.id.tv_novip_name));
		assertEquals(View.GONE, page.findViewById(R.id.tv_mend_order).getVisibility());
		assertEquals("商家福利:首保免工时费 会员积分双倍 ", rows(page.findViewById(R.id.layout_weal)));
		assertEquals("商家活动:秋季免费检测：空调、刹车、轮胎三项检测，预约到店即享。 ", rows(page.findViewById(R.id.layout_activity)));
		assertEquals("商家推荐:小保养套餐 399元 ", rows(page.findViewById(R.id.layout_recommend)));
		assertTrue(rows(page.findViewById(R.id.layout_nearby)).startsWith("附近商家:快修快保中心 "));
		assertEquals("普通会员: 保养工时9.5折", text(page, R.id.tv_merdetails_vip1));
		assertEquals("高级会员: 保养工时8.8折，免费取送车", text(page, R.id.tv_merdetails_vip3));
		assertEquals(View.GONE, page.findViewById(R.id.layout_praise).getVisibility());

		// The first tap stores a collection. The second is refused with the other toast and adds
		// no row, as the single row in the table proves.
		page.findViewById(R.id.tv_right_mer_coll).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		page.findViewById(R.id.tv_right_mer_coll).performClick();
		waitFor(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, Backend.table("collections").size());
		JsonObject c = Backend.table("collections").get(0).getAsJsonObject();
		// The three fields are joined so one assertion checks member, type and target: type "1" is
		// a merchant collection (MyListsTest opens merchant pages for it), and 4 is this shop's
		// id.
		assertEquals("1001 1 4", c.get("memid").getAsString() + " " + c.get("type").getAsString() + " " + c.get("targetid").getAsString());
	}

	@Test
	public void theMerchantPagesRowsAndButtonsLeadOn() {
		loginMember(1001);
		MerchantDetailsActivity page = page(1, "1");
		// By the check in the last test, where 5 stars read as progress 10, progress 8 here is
		// four stars.
		assertEquals(8, ((RatingBar) page.findViewById(R.id.merdetail_ratingBar)).getProgress());
		// a nearby merchant opens its own page with its own type
		ListView nearby = (ListView) page.findViewById(R.id.layout_nearby).findViewById(R.id.lv_merdetals);
		nearby.performItemClick(null, 0, 0);
		Intent next = shadowOf(page).getNextStartedActivity();
		JsonObject sup = null;
		// The expected type is looked up in the sups table by the started id, so the check follows
		// the data rather than a constant.
		for (JsonElement e : Backend.table("sups")) {
			if (e.getAsJsonObject().get("id").getAsLong() == next.getLongExtra("id", 0)) {
				sup = e.getAsJsonObject();
			}
		}
		assertEquals(sup.get("sup_type").getAsString(), next.getStringExtra("state"));
		// an activity opens its text
		ListView acts = (ListView) page.findViewById(R.id.layout_activity).findViewById(R.id.lv_merdetals);
		acts.performItemClick(null, 0, 0);
		assertEquals("周末洗车买一送一，会员到店即享。", text(follow(page, MerActivity.class), R.id.tv_abouts));
		// booking and membership rights pages with the merchant's id
		page.findViewById(R.id.tv_mer_subscribe).performClick();
		next = shadowOf(page).getNextStartedActivity();
		assertEquals(PublicGridActivity.class.getName(), next.getComponent().getClassName());
		// State and id are concatenated so one assertion checks both; state 17 is the screen
		// PublicGridTest opens as the booking form.
		assertEquals("17 1", next.getIntExtra("state", 0) + " " + next.getLongExtra("id", 0));
		page.findViewById(R.id.tv_mer_primaryvip).performClick();
		next = shadowOf(page).getNextStartedActivity();
		assertEquals("18 1 1", next.getIntExtra("state", 0) + " " + next.getLongExtra("id", 0) + " " + next.getIntExtra("type", 0));
		// call, map and share open their dialogs
		page.findViewById(R.id.tv_merdetail_phone).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("029-85261001"));
		page.findViewById(R.id.tv_merdeta_adress).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gaode));
		// The map app's package is registered before the click, so the dialog's option finds it
		// and starts a route intent with that app's URI scheme.
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		shadowOf(page.getPackageManager()).installPackage(amap);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gaode).performClick();
		assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("androidamap://route?"));
		page.findViewById(R.id.tv_right_mer_share).performClick();
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void reviewsShowOnThePageAndAllOfThemBehindMore() {
		MerchantDetailsActivity page = page(1, "1");
		LinearLayout first = (LinearLayout) page.findViewById(R.id.layout_praise1);
		// The rating bar is not a TextView, so only the reviewer and the review text appear; the
		// rating is checked on its own below.
		assertEquals("张车主\n打蜡效果不错\n", texts(first));
		assertEquals(8, ((RatingBar) first.findViewById(R.id.shop_ratingBar)).getProgress());
		assertTrue(texts(page.findViewById(R.id.layout_praise2)).startsWith("李车主"));

		page.findViewById(R.id.tv_more_praise).performClick();
		MerMorePraiseActivtiy more = follow(page, MerMorePraiseActivtiy.class);
		ListView list = (ListView) more.findViewById(R.id.mylistview);
		// The adapter holds three rows but the two reviews sit at positions 1 and 2, so position 0
		// is not a review.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(texts(row).startsWith("张车主\n"));
		assertTrue(texts(row).contains("打蜡效果不错"));
		assertEquals(8, ((RatingBar) row.findViewById(R.id.shop_ratingBar)).getProgress());
		assertTrue(texts(list.getAdapter().getView(2, null, list)).startsWith("李车主\n"));
	}

	@Test
	public void aRepairShopShowsTheRepairOrderAnd4sMembersTheirState() {
		// A type "10" shop shows the repair order button instead of the membership label. Tapping
		// it while logged out only toasts the login prompt.
		MerchantDetailsActivity repair = page(8, "10");
		assertEquals(View.VISIBLE, repair.findViewById(R.id.tv_mend_order).getVisibility());
		assertEquals(View.GONE, repair.findViewById(R.id.layout_novip_mer).getVisibility());
		repair.findViewById(R.id.tv_mend_order).performClick();
		assertEquals("没有登录呢，先去登录吧", ShadowToast.getTextOfLatestToast());

		loginMember(1001);
		// Both pages are opened after login, because the membership label depends on the member.
		MerchantDetailsActivity vip = page(10, "6");
		assertEquals("vip会员", text(vip, R.id.tv_novip_name));
		MerchantDetailsActivity apply = page(4, "6");
		apply.findViewById(R.id.tv_novip_name).performClick();
		Intent next = shadowOf(apply).getNextStartedActivity();
		assertEquals(ToolActivtiy.class.getName(), next.getComponent().getClassName());
		// The apply screen gets state 2, the shop id as a long and the shop's name.
		assertEquals("2 4 秦华丰田4S店", next.getIntExtra("state", 0) + " " + next.getLongExtra("id", 0) + " " + next.getStringExtra("name"));
		// membership state "0" also invites applying, and the label leads there
		JsonObject invited = new JsonObject();
		// A membership row with status "0" for this member and shop still reads as "apply", and
		// tapping the label opens the same apply screen.
		invited.addProperty("supid", 4);
		invited.addProperty("memid", 1001);
		invited.addProperty("status", "0");
		Backend.table("vip4s").add(invited);
		MerchantDetailsActivity again = page(4, "6");
		assertEquals("申请4s会员", text(again, R.id.tv_novip_name));
		again.findViewById(R.id.tv_novip_name).performClick();
		assertEquals(ToolActivtiy.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void oneMembershipLevelRecycledServiceRowsAndAnUngradedNeighbourShowTheirOwn() {
		// Only level "1" rights are kept, and that level's text then shows in the vip2 view.
		Backend.table("memberrights").asList().removeIf(e -> !e.getAsJsonObject().get("level").getAsString().equals("1"));
		for (JsonElement e : Backend.table("sups")) {
			if (e.getAsJsonObject().get("id").getAsInt() == 7) {
				// Shop 7 is given an empty grade, so the nearby row for it has nothing to rate.
				e.getAsJsonObject().addProperty("grade", "");
			}
		}
		MerchantDetailsActivity page = page(1, "1");
		assertEquals("认证会员: 洗车9折，生日送精洗一次", text(page, R.id.tv_merdetails_vip2));
		ListView services = (ListView) page.findViewById(R.id.layout_recommend).findViewById(R.id.lv_merdetals);
		// Row 0's view is passed back as the convertView for row 1, so the check proves a recycled
		// row shows the new row's text rather than the old one.
		View row = services.getAdapter().getView(0, null, services);
		assertTrue(texts(services.getAdapter().getView(1, row, services)).startsWith("全车镀晶\n"));
		// the nearest neighbours: 长安加油站 (5 stars), then 畅行驾校, here ungraded
		ListView nearby = (ListView) page.findViewById(R.id.layout_nearby).findViewById(R.id.lv_merdetals);
		View graded = nearby.getAdapter().getView(0, null, nearby);
		assertEquals(10, ((RatingBar) graded.findViewById(R.id.mer_ratingBar)).getProgress());
		// Recycling the 5-star row for the ungraded neighbour must reset its progress to 0, not
		// leave it at 10.
		assertEquals(0, ((RatingBar) nearby.getAdapter().getView(1, graded, nearby).findViewById(R.id.mer_ratingBar)).getProgress());
	}
}
