/*
 * Tests publishing a friends theme with an album photo, and the my-posts list with its paging and
 * deletion, against the backend's friendthemes table. The publish test plays the system pickers by
 * hand: it answers the pick intent with a content Uri, writes a JPEG into the crop intent's output
 * file, then answers the crop so the screen reads that file. posts opens the my-posts screen and
 * waits for its rows; theme finds a theme by id and returns null once it has been deleted.
 * clickText presses the 加载更多 footer by its text.
 */
package com.example.car.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.FriendContentActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.MyPostActivity;
import com.example.car.activity.PublishActivity;
import com.example.car.adapter.MyPostAdapter;
import com.example.car.entity.PostBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Publishing a theme with a photo, and my posts. */
@Config(qualifiers = "h1000dp")
public class PostsTest extends AppTestBase {

	@Test
	public void publishedThemeWithAPhotoShowsFirstOnThePageAndInMyPosts() throws Exception {
		loginMember(1001);
		PublishActivity pub = Robolectric.buildActivity(PublishActivity.class).setup().get();
		EditText title = (EditText) pub.findViewById(R.id.et_publish_title), text = (EditText) pub.findViewById(R.id.et_publish_content);
		// Each refusal is read straight after the tap, so the title, content and emoji checks run
		// before any request, in that order.
		publish(pub, "请输入标题");
		title.setText("秦岭赏雪");
		publish(pub, "请输入内容");
		text.setText("雪后的秦岭太美了😀");
		publish(pub, "不支持表情输入");
		text.setText("雪后的秦岭太美了");

		// a picture from the album, cropped by the system's crop screen into the file it is given
		pub.findViewById(R.id.img_publish_img1).performClick();
		// dialog_collect in the photo dialog chooses the album, which starts an ACTION_PICK
		// intent.
		pub.dialog.findViewById(R.id.dialog_collect).performClick();
		IntentForResult pick = shadowOf(pub).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(pub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(pub).getNextStartedActivityForResult();
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A 20×20 JPEG is written to the crop output path, so the served image can be recognised
		// below by its width.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			f.write(jpeg.toByteArray());
		}
		shadowOf(pub).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertEquals("the next slot opens", View.VISIBLE, pub.findViewById(R.id.img_publish_img2).getVisibility());

		pub.findViewById(R.id.tv_right).performClick();
		waitFor(pub::isFinishing);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		// The new theme gets id 14 and is owned by 1001, img2 stays empty because only one photo
		// was added, and img1 is a server path whose decoded image is 20 pixels wide.
		JsonObject theme = theme(14);
		assertEquals(1001, theme.get("memid").getAsLong());
		assertEquals("", theme.get("img2").getAsString());
		Bitmap served = BitmapFactory.decodeStream(new URL("http://www.carapp.example" + theme.get("img1").getAsString()).openStream());
		assertEquals(20, served.getWidth());
		String page = get("http://www.carapp.example/WebApp/CarFriend?types=-1");
		// The new theme appears above the older 绕城高速堵车求助 on the theme page.
		assertTrue(page.indexOf("秦岭赏雪") < page.indexOf("绕城高速堵车求助"));

		// found first in my posts, it opens, and takes its first like and comment
		MyPostActivity posts = posts();
		ListView mine = (ListView) posts.findViewById(R.id.mylistview);
		// The newest post is at child 1 of the list.
		assertEquals("秦岭赏雪", ((TextView) mine.getChildAt(1).findViewById(R.id.tv_mypostadapter_name)).getText().toString());
		mine.performItemClick(null, 1, 0);
		FriendContentActivity opened = follow(posts, FriendContentActivity.class);
		TextView likes = (TextView) opened.findViewById(R.id.tv_fragfriend_praise);
		// With no likes the count reads 还没有人赞呢; one like turns it into 1  人赞过.
		waitFor(() -> likes.getText().toString().equals("还没有人赞呢"));
		assertEquals("秦岭赏雪", ((TextView) opened.findViewById(R.id.tv_friend_title)).getText().toString());
		opened.findViewById(R.id.tv_friend_praise).performClick();
		waitFor(() -> likes.getText().toString().equals("1  人赞过"));
		FriendsTest.send(opened, "欢迎补充");
		View row = FriendsTest.rowShowing(opened, "欢迎补充");
		// The first comment on a new theme becomes 第1楼.
		assertTrue(((TextView) row.findViewById(R.id.tv_friendcon_time)).getText().toString().startsWith("第1楼"));
	}

	@Test
	public void aThemeTheServerRefusesSaysWhyAndCanBeSentAgain() {
		loginMember(1001);
		PublishActivity pub = Robolectric.buildActivity(PublishActivity.class).setup().get();
		((EditText) pub.findViewById(R.id.et_publish_title)).setText("秦岭赏雪");
		((EditText) pub.findViewById(R.id.et_publish_content)).setText("雪后的秦岭太美了");
		JsonObject me = memberRecord(1001);
		// Removing the member's record makes the server refuse the post with the login toast; the
		// screen stays open, and after the record is restored the same button publishes.
		Backend.table("members").remove(me);
		pub.findViewById(R.id.tv_right).performClick();
		waitFor(() -> "还没有登录呢，先去登录吧".equals(ShadowToast.getTextOfLatestToast()));
		Backend.table("members").add(me);
		pub.findViewById(R.id.tv_right).performClick();
		waitFor(pub::isFinishing);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myPostsOpenFromMyPageTenAtATime() {
		loginMember(1001);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		((ListView) my.findViewById(R.id.mylistview)).performItemClick(null, 7, 0);
		MyPostActivity posts = follow(my, MyPostActivity.class);
		ListView list = (ListView) posts.findViewById(R.id.mylistview);
		// The first page holds 周末去汉中看油菜花 but not 新车提车作业; loading more adds it, and because the
		// second page is short the footer goes away.
		waitFor(() -> shownTexts(list).contains("周末去汉中看油菜花"));
		assertFalse(shownTexts(list).contains("新车提车作业"));
		clickText(list, "加载更多");
		waitFor(() -> shownTexts(list).contains("新车提车作业"));
		assertFalse("a short page ends the list", shownTexts(list).contains("加载更多"));
	}

	@Test
	public void deleteRemovesExactlyTheTickedThemes() {
		loginMember(1001);
		MyPostActivity posts = posts();
		ListView list = (ListView) posts.findViewById(R.id.mylistview);
		// layout_right turns on edit mode; deleting with nothing ticked shows 请选择删除的内容.
		posts.findViewById(R.id.layout_right).performClick();
		posts.findViewById(R.id.tv_activitypost_del).performClick();
		assertEquals("请选择删除的内容", ShadowToast.getTextOfLatestToast());
		waitFor(() -> list.getChildAt(1).findViewById(R.id.item_ck).getVisibility() == View.VISIBLE);
		// Ticking children 1 and 3 deletes themes 12 and 10, leaving 11 themes in the table, while
		// theme 11 at child 2 stays listed.
		list.getChildAt(1).findViewById(R.id.item_ck).performClick();
		list.getChildAt(3).findViewById(R.id.item_ck).performClick();
		posts.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, theme(12));
		assertEquals(null, theme(10));
		assertEquals(11, Backend.table("friendthemes").size());
		String shown = shownTexts(list);
		assertFalse(shown.contains("周末去汉中看油菜花") || shown.contains("行车记录仪怎么选"));
		assertTrue(shown.contains("油耗从8降到7的经验"));

		// the next page is still read as a page
		clickText(list, "加载更多");
		// After a delete, 加载更多 still asks for the next page and, since none is left, shows
		// 没有更多数据了.
		waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

		// a tick, then select-all, then two unticked: the others go, on the server and on the screen
		list.getChildAt(2).findViewById(R.id.item_ck).performClick();
		posts.findViewById(R.id.layout_activitypost_all).performClick();
		waitFor(() -> list.getChildAt(1) != null && ((CheckBox) list.getChildAt(1).findViewById(R.id.item_ck)).isChecked());
		list.getChildAt(1).findViewById(R.id.item_ck).performClick();
		list.getChildAt(2).findViewById(R.id.item_ck).performClick();
		posts.findViewById(R.id.tv_activitypost_del).performClick();
		waitFor(() -> theme(8) == null && !shownTexts(list).contains("油耗从8降到7的经验"));
		assertTrue(theme(11) != null && theme(9) != null && shownTexts(list).contains("年检一次过"));
	}

	@Test
	public void aPostRowInTheRestyledStateShowsThePost() {
		PostBean.DataEntity post = new PostBean.DataEntity();
		post.setTitle("秦岭赏雪");
		post.setCrtdate("2026-12-17");
		// The adapter is built with 4 and must still show the post's title.
		MyPostAdapter adapter = new MyPostAdapter(RuntimeEnvironment.getApplication(), 4);
		adapter.SetPostDataList(Arrays.asList(post));
		View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("秦岭赏雪", ((TextView) row.findViewById(R.id.tv_mypostadapter_name)).getText().toString());
	}

	@Test
	public void aTickHiddenByCancelOrLoadMoreIsNotDeletedNorKeptAfterADelete() {
		loginMember(1001);
		MyPostActivity posts = posts();
		ListView list = (ListView) posts.findViewById(R.id.mylistview);
		View edit = posts.findViewById(R.id.layout_right), del = posts.findViewById(R.id.tv_activitypost_del);
		edit.performClick();
		waitFor(() -> list.getChildAt(1).findViewById(R.id.item_ck).getVisibility() == View.VISIBLE);
		// A tick on child 1 is cleared by turning edit mode off and on again, and the tick on
		// child 3 is cleared by loading more, so only child 2, theme 11, is deleted.
		list.getChildAt(1).findViewById(R.id.item_ck).performClick();
		edit.performClick();
		edit.performClick();
		waitFor(() -> list.getChildAt(3).findViewById(R.id.item_ck).getVisibility() == View.VISIBLE);
		list.getChildAt(3).findViewById(R.id.item_ck).performClick();
		clickText(list, "加载更多");
		waitFor(() -> shownTexts(list).contains("新车提车作业"));
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.item_ck)).isChecked() || ((CheckBox) list.getChildAt(3).findViewById(R.id.item_ck)).isChecked());
		list.getChildAt(2).findViewById(R.id.item_ck).performClick();
		del.performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(theme(12) != null && theme(11) == null && theme(10) != null);
		// After a delete no tick is left, so a second delete shows 请选择删除的内容 again.
		del.performClick();
		assertEquals("请选择删除的内容", ShadowToast.getTextOfLatestToast());
	}

	static MyPostActivity posts() {
		MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class, new Intent()).setup().get();
		ListView list = (ListView) posts.findViewById(R.id.mylistview);
		// More than two laid-out children is taken as the sign that the first page has been shown.
		waitFor(() -> list.getChildCount() > 2);
		return posts;
	}

	static void publish(PublishActivity pub, String toast) {
		pub.findViewById(R.id.tv_right).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	static JsonObject theme(long id) {
		for (JsonElement e : Backend.table("friendthemes")) {
			if (e.getAsJsonObject().get("id").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Only the group's direct children are searched, and the first child whose text matches
	 * exactly is clicked; if none matches the test fails.
	 */
	static void clickText(ViewGroup g, String text) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}
}
