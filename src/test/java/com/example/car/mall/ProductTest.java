/*
 * Checks the shop's product page, its reviews list and the sales list against rows in the Backend
 * tables. Most tests log in, open a product through the MallScreens helpers, then read view texts
 * or tap and read the toast that answers. A few tests edit Backend tables first, so the screens
 * load the changed rows. The test that changes the default locale restores it in a finally block.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import backend.Backend;

import com.example.car.activity.MorePraiseActivtiy;
import com.example.car.activity.SalesActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.adapter.FragStoreAdapter;
import com.example.car.adapter.MorePraiseAdapter;
import com.example.car.entity.FragStoreBean;
import com.example.car.entity.MorePraiseBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatec.yf.car.R;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProductTest extends MallScreens {

	@Test
	public void theProductPageShowsItsDetailsAndLeadsToReviewsDescriptionCollectionAndShare() throws Exception {
		loginMember(1001);
		ShopDetailsActivity shop = saleItem("101", "3");
		assertEquals("汽车香水 古龙香型", text(shop, R.id.tv_shopdetails_name));
		assertEquals("￥39", text(shop, R.id.tv_shopdetails_price));
		assertEquals("￥68", text(shop, R.id.tv_shopdetails_old_price));
		assertEquals("运费: 免运费", text(shop, R.id.tv_shopdetails_freight));
		assertEquals("库存: 50    销售: 12", text(shop, R.id.tv_shopdetails_sale));
		assertTrue(text(shop, R.id.tv_shopdetails_time).startsWith("促销截止日期"));
		assertEquals("好评  90.0%  ", text(shop, R.id.tv_mer_praise_num));
		assertEquals("2人", text(shop, R.id.tv_mer_praise));
		assertEquals("李车主", text(shop, R.id.tv_comm_name));
		assertEquals("味道清新，留香持久", text(shop, R.id.tv_comm_des));

		tap(shop, R.id.layout_shop_loadmore);
		MorePraiseActivtiy more = follow(shop, MorePraiseActivtiy.class);
		ListView reviews = (ListView) more.findViewById(R.id.mylistview);
		waitFor(() -> rows(reviews) == 2);
		assertEquals("包装不错，香味偏淡", text(row(reviews, 1), R.id.tv_comm_des));

		tap(shop, R.id.layout_shopdetails_describe);
		ToolActivtiy page = follow(shop, ToolActivtiy.class);
		// The description is a web page, and its URL is fetched again here to check that it names
		// the product.
		String url = shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
		assertTrue(url, get(url).contains("汽车香水 古龙香型"));

		// Collecting stores a collections row keyed by product id, holding the member and type 2.
		assertEquals("收藏成功", toastAfter(() -> tap(shop, R.id.tv_right_mer_coll)));
		JsonObject collected = record("collections", "targetid", 101);
		assertEquals("1001 2", collected.get("memid").getAsString() + " " + collected.get("type").getAsString());

		tap(shop, R.id.tv_right_mer_share);
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aSaleItemOutsideItsWindowCanBeNeitherBoughtNorPutInTheCart() throws Exception {
		loginMember(1001);
		ShopDetailsActivity early = saleItem("103", "3");
		assertEquals("活动还未开始呢", toastAfter(() -> tap(early, R.id.tv_shop_buy)));
		assertEquals("活动还未开始呢", toastAfter(() -> tap(early, R.id.tv_shop_car)));
		// Rewriting 102's sale field before opening it gives that product a window the page
		// reports as over. Product 103 needs no change to be reported as not yet started.
		record("products", "id", 102).add("sale", JsonParser.parseString("[-5, -1]"));
		ShopDetailsActivity late = saleItem("102", "3");
		assertEquals("活动已结束", toastAfter(() -> tap(late, R.id.tv_shop_buy)));
		assertEquals("活动已结束", toastAfter(() -> tap(late, R.id.tv_shop_car)));
		// No buy or cart tap opened another screen, and the carts table is expected to still hold
		// 2 rows.
		assertNull(shadowOf(early).getNextStartedActivity());
		assertNull(shadowOf(late).getNextStartedActivity());
		assertEquals(2, Backend.table("carts").size());
	}

	@Test
	public void aSaleItemWithoutAStartDateGoesInTheCart() throws Exception {
		loginMember(1001);
		FragStoreBean.DataEntity bean = listed("101");
		// Clearing the start date before the bean goes into the intent is the case under test: the
		// cart tap must then succeed instead of reporting the sale as not started.
		bean.setSalesstardate("");
		Bundle b = new Bundle();
		b.putSerializable("bean", bean);
		ShopDetailsActivity shop = loaded(open(ShopDetailsActivity.class, new Intent().putExtras(b).putExtra("state", "sale")), "3");
		assertEquals("已加入购物车", toastAfter(() -> tap(shop, R.id.tv_shop_car)));
		assertEquals(1, record("carts", "productid", 101).get("counts").getAsInt());
	}

	@Test
	public void aRatingWithAFractionReadsWhereTheDecimalMarkIsAComma() throws Exception {
		Locale locale = Locale.getDefault();
		// GERMANY writes decimals with a comma, so this checks that the rating still reads 93.3
		// with a point. The old default is restored in finally so later tests do not run under
		// this locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			ShopDetailsActivity shop = product("104", "0");
			assertEquals("好评  93.3%  ", text(shop, R.id.tv_mer_praise_num));
			// The store list row is built straight from the adapter with the same listed product,
			// and shows the same rating followed by the reviewer count.
			View row = new FragStoreAdapter(shop, Arrays.asList(listed("104")), 0).getView(0, null, null);
			assertEquals("好评  93.3%  3人", text(row, R.id.tv_adapter_fragstore_comm));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void reviewsComeTenAPage() {
		// Eleven extra reviews for product 104, timed a second apart, are added before the screen
		// loads.
		for (int i = 0; i < 11; i++) {
			JsonObject r = new JsonObject();
			r.addProperty("id", 100 + i);
			r.addProperty("productid", 104);
			r.addProperty("memid", 1002);
			r.addProperty("star", 5);
			r.addProperty("contents", "评价" + i);
			r.addProperty("crtdate", "2000/01/01 00:00:" + (10 + i));
			Backend.table("reviews").add(r);
		}
		MorePraiseActivtiy more = open(MorePraiseActivtiy.class, new Intent().putExtra("id", "104"));
		ListView list = (ListView) more.findViewById(R.id.mylistview);
		// Together with the product's 3 earlier reviews the total is 3 + 11 = 14, so the first
		// page holds 10 and the second 4. Row 13 is 评价0, the earliest of the added reviews, which
		// shows newer reviews come first.
		waitFor(() -> rows(list) == 10);
		assertEquals("夹得很稳", text(row(list, 0), R.id.tv_comm_des));
		loadMore(list);
		waitFor(() -> rows(list) == 14);
		assertEquals("评价0", text(row(list, 13), R.id.tv_comm_des));
		// After the last page is loaded the list keeps no footer.
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void aReviewRowReusedFromOneWithoutPhotosShowsItsPhotos() {
		MorePraiseBean.DataEntity plain = new MorePraiseBean.DataEntity(), withPhoto = new MorePraiseBean.DataEntity();
		withPhoto.setPimg1("/img/r1a.jpg");
		MorePraiseAdapter adapter = new MorePraiseAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(plain, withPhoto));
		ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// Row 0 has no photos, and its view is passed back as the convertView for row 1, which
		// must still show its first photo.
		View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_comm_img1).getVisibility());
	}

	@Test
	public void theSalesListComesTenAPageAndOpensItsProductInSaleMode() {
		JsonArray products = Backend.table("products");
		// Eight copies of the fourth product, with ids 201 to 208 and each its own sale field,
		// bring the sales list to 11 rows: 10 on the first page and 1 more after loading.
		for (int i = 0; i < 8; i++) {
			JsonObject p = products.get(3).getAsJsonObject().deepCopy();
			p.addProperty("id", 201 + i);
			p.add("sale", JsonParser.parseString("[-1, " + (5 + i) + "]"));
			products.add(p);
		}
		SalesActivity sales = open(SalesActivity.class, new Intent());
		ListView list = (ListView) sales.findViewById(R.id.mylistview);
		waitFor(() -> rows(list) == 10);
		loadMore(list);
		waitFor(() -> rows(list) == 11);
		assertEquals("行车记录仪 高清夜视", text(row(list, 0), R.id.tv_adapter_fragstore_name));
		assertEquals("促销价 ￥199.00", text(row(list, 0), R.id.tv_adapter_fragstore_price));
		list.performItemClick(row(list, 0), 1, 1);
		// The row's intent opens the product in sale mode. Opening that intent then loads the
		// stock line, which is awaited before anything is read.
		Intent in = shadowOf(sales).getNextStartedActivity();
		assertEquals("sale", in.getStringExtra("state"));
		ShopDetailsActivity shop = open(ShopDetailsActivity.class, in);
		waitFor(() -> text(shop, R.id.tv_shopdetails_sale).startsWith("库存"));
		assertEquals("行车记录仪 高清夜视", text(shop, R.id.tv_shopdetails_name));
		assertTrue(text(shop, R.id.tv_shopdetails_time).startsWith("促销截止日期"));
	}
}
