package com.example.car.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.car.AppTestBase;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.entity.FragStoreBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatec.yf.car.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the mall tests. */
abstract class MallScreens extends AppTestBase {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Waits for the next toast after the action and returns it. */
	static String toastAfter(Runnable action) {
		ShadowToast.reset();
		action.run();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Lets the replies of requests that change nothing on screen arrive. */
	static void settle() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	static <T extends Activity> T open(Class<T> c, Intent in) {
		return Robolectric.buildActivity(c, in).setup().get();
	}

	/** The row view of the list's data item i (after its header rows), as the list would show it. */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Taps the list's 加载更多 footer. */
	static void loadMore(ListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A backend record. */
	static JsonObject record(String table, String key, Object value) {
		for (JsonElement e : Backend.table(table)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** A product as the mall page's lists hand it on (its MallIndex record). */
	static FragStoreBean.DataEntity listed(String id) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.carmall.example/api/AppData/MallIndex").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().close();
		FragStoreBean bean = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), FragStoreBean.class);
		for (FragStoreBean.DataEntity d : bean.getData()) {
			if (d.getId().equals(id)) {
				return d;
			}
		}
		return null;
	}

	/** The product page as the mall page opens a sale item; loaded, with the cart badge (which reads the given count). */
	static ShopDetailsActivity saleItem(String id, String badge) throws IOException {
		Bundle b = new Bundle();
		b.putSerializable("bean", listed(id));
		return loaded(open(ShopDetailsActivity.class, new Intent().putExtras(b).putExtra("state", "sale")), badge);
	}

	/** The product page as the cart and the order lines open it, by id. */
	static ShopDetailsActivity product(String id, String badge) {
		return loaded(open(ShopDetailsActivity.class, new Intent().putExtra("id", id)), badge);
	}

	static ShopDetailsActivity loaded(ShopDetailsActivity a, String badge) {
		View count = a.findViewById(R.id.tv_shopcar_count);
		waitFor(() -> text(a, R.id.tv_shopdetails_sale).startsWith("库存")
				&& (badge.equals("0") ? count.getVisibility() == View.INVISIBLE : text(a, R.id.tv_shopcar_count).equals(badge)));
		return a;
	}
}
