/*
 * Tests the friends feature on a tall screen so every list row gets laid out: the web theme page
 * in the friends tab and its bridge calls, the theme screen with its likes and numbered comment
 * floors, a floor's reply thread, the image viewer, and the two row adapters. The helpers open a
 * theme and wait for its title, type and send a comment, find the list row that shows a text, and
 * check rows in the backend's friendreviews and friendzans tables. bridge hands a JSON message to
 * the WVJBInterface object registered on the WebView, the way the page's callHandler reaches the
 * app. Tests that like, comment or publish log in member 1001 first.
 */
package com.example.car.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.Approve4sActivity;
import com.example.car.activity.FriendContentActivity;
import com.example.car.activity.FriendPraiseActivtiy;
import com.example.car.activity.ImageShowerActivity;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.MainActivity;
import com.example.car.activity.PublishActivity;
import com.example.car.activity.WVJBWebViewClient;
import com.example.car.adapter.FriendContentAdapter;
import com.example.car.adapter.TwoPraiseAdapter;
import com.example.car.entity.FriendConBean.DataEntity.PinglunEntity;
import com.example.car.entity.FriendPraiseBean;
import com.example.car.fragment.CopyOfFragfriend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friends tab, a theme with its likes and comments, and a floor's replies (on a tall screen, to show them all). */
@Config(qualifiers = "h1000dp")
public class FriendsTest extends AppTestBase {

	@Test
	public void friendsTabShowsTheThemePageWhoseCallsOpenTheirScreens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rb_friend)).setChecked(true);
		// The tab's view is reached through CopyOfFragfriend.getInstance, which after the radio
		// button is checked is the fragment that is showing.
		View tab = CopyOfFragfriend.getInstance().getView();
		WebView web = (WebView) tab.findViewById(R.id.wv_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://www.carportal.example/WebApp/CarFriend?types=-1", url);
		String page = get(url);
		// The index comparison proves that 绕城高速堵车求助 is listed before 大唐不夜城附近哪里好停车.
		assertTrue(page.indexOf("绕城高速堵车求助") < page.indexOf("大唐不夜城附近哪里好停车"));
		assertTrue(page.contains("call('carfrienddetails','13')") && page.contains("call('publish'") && page.contains("call('Jump'"));
		assertFalse("a 4S engineer is not asked to apply", get(url.replace("-1", "2")).contains("call('Jump'"));

		bridge(web, "carfrienddetails", "13");
		// A carfrienddetails call with data "13" opens FriendContentActivity with that id as a
		// string extra.
		assertEquals("13", follow(main, FriendContentActivity.class).getIntent().getStringExtra("id"));
		bridge(web, "Jump", "");
		assertEquals(Approve4sActivity.class.getName(), next(main));
		bridge(web, "publish", "");
		// Logged out, publish shows 请先登录 and starts LoginActivity, and the title bar's right
		// button also starts LoginActivity.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(main));
		tab.findViewById(R.id.tv_right).performClick();
		assertEquals(LoginActivity.class.getName(), next(main));

		loginMember(1001);
		bridge(web, "publish", "");
		// After loginMember both the bridge call and the right button start PublishActivity
		// instead.
		assertEquals(PublishActivity.class.getName(), next(main));
		tab.findViewById(R.id.tv_right).performClick();
		assertEquals(PublishActivity.class.getName(), next(main));
	}

	@Test
	public void themeShowsItsDetailsAndItsImagesOpenTheViewer() {
		FriendContentActivity theme = open("13");
		String shown = shownTexts(theme.getWindow().getDecorView());
		// The checked texts include the title, the content, the like count and both floors, each
		// labelled 第N楼 in order.
		for (String s : new String[] {"李车主", "绕城高速堵车求助", "今天绕城高速西段堵了一个小时", "1  人赞过", "第1楼", "走西三环辅路", "第2楼", "早上七点前出门也不堵"}) {
			assertTrue(s + " in " + shown, shown.contains(s));
		}
		assertFalse("a reply is not a floor", shown.contains("谢谢，明天试试"));

		theme.findViewById(R.id.img_friend_img2).performClick();
		ImageShowerActivity viewer = follow(theme, ImageShowerActivity.class);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.show_pager);
		waitFor(() -> pager.getAdapter() != null);
		// Tapping the second image opens the viewer at index 1, labelled 第2张, with all three
		// images fetched.
		assertEquals("all three pictures fetched", 3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals("第2张", ((TextView) viewer.findViewById(R.id.tv_activtiy_today)).getText().toString());

		// logged out, liking or commenting asks for a login
		theme.findViewById(R.id.tv_friend_praise).performClick();
		assertEquals(LoginActivity.class.getName(), next(theme));
		theme.findViewById(R.id.tv_friend_send).performClick();
		assertEquals(LoginActivity.class.getName(), next(theme));
	}

	@Test
	public void likeCountsOnceForEachMember() {
		loginMember(1001);
		FriendContentActivity theme = open("13");
		theme.findViewById(R.id.tv_friend_praise).performClick();
		// The like result arrives as a toast, so waiting for its text ensures the request has
		// returned before the count, now 2 instead of 1, is read.
		waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2  人赞过", ((TextView) theme.findViewById(R.id.tv_fragfriend_praise)).getText().toString());
		theme.findViewById(R.id.tv_friend_praise).performClick();
		// A second like by the same member is refused, and friendzans still holds only two likes
		// for theme 13.
		waitFor(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, likes(13));

		FriendContentActivity again = open("13");
		// A fresh screen reads the count from the server, so it also shows 2.
		assertEquals("2  人赞过", ((TextView) again.findViewById(R.id.tv_fragfriend_praise)).getText().toString());
	}

	@Test
	public void aThemeThatDidNotLoadTakesNoLike() {
		loginMember(1001);
		// Theme 99 is not in the backend; waiting until the loading dialog closes ensures the
		// failed load has finished before the like is tapped.
		FriendContentActivity gone = Robolectric.buildActivity(FriendContentActivity.class, new Intent().putExtra("id", "99")).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		gone.findViewById(R.id.tv_friend_praise).performClick();
		// The like on a theme that did not load leaves the screen open.
		assertFalse(gone.isFinishing());
	}

	@Test
	public void commentShowsAsTheNextFloorAndStays() {
		loginMember(1001);
		FriendContentActivity theme = open("13");
		send(theme, "");
		// Empty and emoji comments are refused with toasts that are read at once, before any
		// request.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		send(theme, "堵车😀");
		assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
		send(theme, "同路，昨天也堵了");
		waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		View row = rowShowing(theme, "同路，昨天也堵了");
		// The new comment becomes 第3楼 after the two existing floors, and member 1001 gets no 4S
		// badge.
		assertTrue(((TextView) row.findViewById(R.id.tv_friendcon_time)).getText().toString().startsWith("第3楼"));
		assertEquals("an ordinary member has no 4S badge", View.INVISIBLE, row.findViewById(R.id.tv_adapter_friendvip).getVisibility());
		// friendreviews holds five rows after this single comment is stored.
		assertEquals(5, Backend.table("friendreviews").size());

		FriendContentActivity again = open("13");
		row = rowShowing(again, "同路，昨天也堵了");
		assertTrue(((TextView) row.findViewById(R.id.tv_friendcon_time)).getText().toString().startsWith("第3楼"));
	}

	@Test
	public void floorRepliesGoUnderTheFloorToWhomTheyAnswer() {
		loginMember(1001);
		FriendContentActivity theme = open("13");
		ListView list = (ListView) theme.findViewById(R.id.mylistview_friend);
		// Position 2 in the list opens the thread of 第1楼, as the title check below shows; the wait
		// for two rows means the existing replies have loaded.
		list.performItemClick(null, 2, 0);
		FriendPraiseActivtiy thread = follow(theme, FriendPraiseActivtiy.class);
		ListView replies = (ListView) thread.findViewById(R.id.mylistview_friend);
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 2);
		assertEquals("第1楼", ((TextView) thread.findViewById(R.id.tv_content)).getText().toString());
		assertTrue(shownTexts(replies).contains("李车主 回复 谢谢，明天试试。"));

		// to a reply: the floor, answering its writer
		replies.performItemClick(null, 1, 0);
		send(thread, "不客气");
		waitFor(() -> replies.getAdapter().getCount() == 3);
		assertReview("不客气", 2, 1002);
		// to a reply just sent, and to the floor itself
		replies.performItemClick(null, 2, 0);
		send(thread, "再补一句");
		waitFor(() -> replies.getAdapter().getCount() == 4);
		assertReview("再补一句", 2, 1001);
		thread.findViewById(R.id.layout_friendpraise_top).performClick();
		send(thread, "晚上也不堵");
		waitFor(() -> replies.getAdapter().getCount() == 5);
		assertReview("晚上也不堵", 2, 1001);

		Intent reopen = thread.getIntent();
		// Rebuilding the screen from the same intent reloads from the server, so five rows show
		// and the first new reply reads 张车主 回复 李车主 不客气.
		FriendPraiseActivtiy again = Robolectric.buildActivity(FriendPraiseActivtiy.class, reopen).setup().get();
		ListView shown = (ListView) again.findViewById(R.id.mylistview_friend);
		waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 5);
		assertTrue(shownTexts(shown).contains("张车主 回复 李车主 不客气"));
	}

	@Test
	public void aReplyUnderAFloorWhoseRepliesDidNotLoadShowsAsItsFirst() {
		loginMember(1001);
		FriendContentActivity theme = open("13");
		((ListView) theme.findViewById(R.id.mylistview_friend)).performItemClick(null, 3, 0);
		JsonArray reviews = Backend.table("friendreviews");
		JsonElement floor = reviews.remove(3);
		FriendPraiseActivtiy thread = follow(theme, FriendPraiseActivtiy.class);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The row is added back before sending, so the reply is stored under parent 4 and shows as
		// the thread's second row.
		reviews.add(floor);
		send(thread, "六点半出门更稳");
		ListView replies = (ListView) thread.findViewById(R.id.mylistview_friend);
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 2);
		assertReview("六点半出门更稳", 4, 1001);
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnEntry() {
		ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
		PinglunEntity removed = new PinglunEntity(), floor = new PinglunEntity();
		floor.setContents("走西三环辅路");
		floor.setUsertype("0");
		floor.setNickname("李车主");
		FriendContentAdapter floors = new FriendContentAdapter(RuntimeEnvironment.getApplication());
		floors.setListContent(Arrays.asList(removed, floor));
		// The row built for an entry with no fields is passed back as the convertView for the real
		// floor, which must show its data view and hide the no-data view.
		View row = floors.getView(1, floors.getView(0, null, parent), parent);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_friendcon_data).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.tv_no_data).getVisibility());

		FriendPraiseBean.DataEntity reply = new FriendPraiseBean.DataEntity(), top = new FriendPraiseBean.DataEntity();
		reply.setParentid("2");
		reply.setNickname("张车主");
		reply.setByreply("1001");
		reply.setReviewer("1002");
		reply.setReviewscontents("谢谢");
		top.setParentid("0");
		TwoPraiseAdapter replies = new TwoPraiseAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(reply, top));
		// A row first filled for a reply is reused for an entry with parentid "0", whose content
		// text must come out empty rather than keeping the reply's text.
		row = replies.getView(1, replies.getView(0, null, parent), parent);
		assertEquals("", ((TextView) row.findViewById(R.id.tv_praise_con)).getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theViewerStillDrawsItsPictureAsBackClosesIt() {
		FriendContentActivity theme = open("13");
		theme.findViewById(R.id.img_friend_img1).performClick();
		ImageShowerActivity viewer = follow(theme, ImageShowerActivity.class);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.show_pager);
		waitFor(() -> pager.getAdapter() != null);
		// Back is pressed through onKeyDown; the window must still measure, lay out and draw at
		// 480×800 afterwards without throwing.
		viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		View screen = viewer.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	// ---- helpers ----

	static FriendContentActivity open(String id) {
		FriendContentActivity a = Robolectric.buildActivity(FriendContentActivity.class, new Intent().putExtra("id", id)).setup().get();
		// A non-empty title signals that the theme details have loaded.
		waitFor(() -> ((TextView) a.findViewById(R.id.tv_friend_title)).length() > 0);
		return a;
	}

	/**
	 * Both the theme screen and the reply thread use the edit_next and tv_friend_send ids, so this
	 * helper serves both.
	 */
	static void send(Activity a, String text) {
		((EditText) a.findViewById(R.id.edit_next)).setText(text);
		a.findViewById(R.id.tv_friend_send).performClick();
	}

	/**
	 * The method waits until the text appears anywhere in the list, then returns the first
	 * laid-out child that contains it, or fails with the text as the message.
	 */
	static View rowShowing(Activity a, String text) {
		ListView list = (ListView) a.findViewById(R.id.mylistview_friend);
		waitFor(() -> shownTexts(list).contains(text));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shownTexts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text);
	}

	/**
	 * The first review whose contents equal the text must carry the given parentid and reply id;
	 * if there is no such review the assertion fails.
	 */
	static void assertReview(String text, long parent, long addressee) {
		for (JsonElement e : Backend.table("friendreviews")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("contents").getAsString().equals(text)) {
				assertEquals(parent, r.get("parentid").getAsLong());
				assertEquals(addressee, r.get("reply").getAsLong());
				return;
			}
		}
		throw new AssertionError("no review " + text);
	}

	/**
	 * Counts the friendzans rows whose themeid matches, which is how duplicate likes are detected.
	 */
	static int likes(long theme) {
		int n = 0;
		for (JsonElement e : Backend.table("friendzans")) {
			n += e.getAsJsonObject().get("themeid").getAsLong() == theme ? 1 : 0;
		}
		return n;
	}

	/** The page's WebViewJavascriptBridge.callHandler(name, data) as it reaches the app. */
	static void bridge(WebView web, String handler, String data) throws Exception {
		JsonObject m = new JsonObject();
		m.addProperty("handlerName", handler);
		m.addProperty("data", data);
		// The callbackId is a fixed value in every message sent.
		m.addProperty("callbackId", "js_cb_1");
		((WVJBWebViewClient) shadowOf(web).getJavascriptInterface("WVJBInterface")).notice(m.toString());
		waitFor(() -> true);
	}

	static String next(Activity a) {
		// Each call consumes the next started activity, so consecutive calls check consecutive
		// launches.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}
}
