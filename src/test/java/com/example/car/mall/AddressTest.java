/*
 * Drives the address book and its add/edit form under Robolectric, checking both what the screens
 * show and what lands in the backend's addresses table. The helpers open the book and wait for its
 * list, pick items from the cascading region dialogs, fill the form and save it. `save` also feeds
 * the form's result code back to the book, because the two activities are built separately and
 * nothing else carries the result across. The steps must run in order: start the form from the
 * intent the book itself started, let the form finish, hand the result back, then wait for the
 * list to refresh.
 */
package com.example.car.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import com.example.car.activity.AddAdressActivity;
import com.example.car.activity.AdressActivity;
import com.example.car.activity.ConfirmOrderActivity;
import com.example.car.entity.ConfirmOrderEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddressTest extends MallScreens {

	/** The address book as the profile's 地址 opens it, with its rows loaded. */
	static AdressActivity book(int rows) {
		AdressActivity book = open(AdressActivity.class, new Intent());
		// The wait passes only when the row count matches and the matching panel is visible:
		// `tv_nodata` for an empty book, the scroll container `sc` otherwise.
		waitFor(() -> rows(list(book)) == rows && book.findViewById(rows == 0 ? R.id.tv_nodata : R.id.sc).getVisibility() == View.VISIBLE);
		return book;
	}

	static ListView list(AdressActivity book) {
		return (ListView) book.findViewById(R.id.mylistview_adress);
	}

	/** Picks an item in the region picker once it offers it. */
	static void choose(String item) {
		// Only the latest dialog is checked, because each pick opens the next level's dialog. That
		// dialog must be showing and already offer the item, so a list still loading or a stale
		// earlier dialog is never clicked.
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && Arrays.asList(shadowOf(d).getItems()).contains(item);
		});
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The item is clicked by its index in the dialog's own item list, so its position doesn't
		// matter.
		d.clickOnItem(Arrays.asList(d.getItems()).indexOf(item));
	}

	/**
	 * The region and zip code fields are left untouched here; the region is only ever set through
	 * the picker.
	 */
	static void fill(AddAdressActivity add, String name, String phone, String address) {
		((android.widget.EditText) add.findViewById(R.id.edit_addadress_name)).setText(name);
		((android.widget.EditText) add.findViewById(R.id.edit_addadress_phone)).setText(phone);
		((android.widget.EditText) add.findViewById(R.id.edit_addadress_detailsadress)).setText(address);
	}

	/** Saves the form and hands its result back to the address book, as the system would. */
	static String save(AdressActivity book, Intent started, AddAdressActivity add) {
		// The toast is captured first and reused as the assertion message, so a refused save
		// reports why the form stayed open.
		String toast = toastAfter(() -> tap(add, R.id.bt_login));
		assertTrue(toast, add.isFinishing());
		// The data is null, so only the result code reaches the book, which then has to reload its
		// list itself to show the change.
		shadowOf(book).receiveResult(started, shadowOf(add).getResultCode(), null);
		return toast;
	}

	@Test
	public void aNewAddressIsAddedWithTheRegionPickerAndListed() {
		loginMember(1002);
		// Member 1002 starts with no address, hence an empty book.
		AdressActivity book = book(0);
		tap(book, R.id.bt_activityadress_add);
		// The form is opened from the intent the book actually started, so `receiveResult` can
		// later match that same intent.
		Intent started = shadowOf(book).getNextStartedActivity();
		AddAdressActivity add = open(AddAdressActivity.class, started);
		assertEquals("新建收货地址", text(add, R.id.tv_content));
		fill(add, "李四", "13800000002", "南二环西段88号");
		tap(add, R.id.layout_adress);
		// The three picks go province, city, then district; each one appears only once the
		// previous pick has loaded the next level.
		choose("陕西省");
		choose("西安市");
		choose("碑林区");
		assertEquals("陕西省 西安市 碑林区", text(add, R.id.tv_adress));
		assertEquals("添加成功", save(book, started, add));
		waitFor(() -> rows(list(book)) == 1);
		View row = row(list(book), 0);
		assertEquals("李四 陕西省 西安市 碑林区 南二环西段88号", text(row, R.id.tv_adressadapter_name) + " " + text(row, R.id.tv_adressadapter_adress));
		// The record keeps the picked region as ids (cityid 297, areaid 2972). It has state 1, the
		// default marker, which the member's first address receives.
		JsonObject a = record("addresses", "memid", 1002);
		assertEquals("297 2972 1", a.get("cityid").getAsString() + " " + a.get("areaid").getAsString() + " " + a.get("state").getAsString());
	}

	@Test
	public void anAddressIsEditedMadeTheDefaultTheOrderUsesAndDeleted() {
		loginMember(1001);
		// A second address with state '0' is added beside member 1001's existing one, so the book
		// shows two rows and row 1 is this one.
		Backend.table("addresses").add(JsonParser.parseString("{id: 2, memid: 1001, name: '王五', telphone: '13900000003', zipcode: '0', provinceid: 27, cityid: 298, areaid: 2981, address: '人民西路9号', state: '0'}"));
		AdressActivity book = book(2);
		row(list(book), 1).findViewById(R.id.layout_adress_edit).performClick();
		Intent started = shadowOf(book).getNextStartedActivity();
		AddAdressActivity edit = open(AddAdressActivity.class, started);
		// The edit form turns the stored region ids back into names; the trailing space in the
		// expected text comes from `tv_adress` ending in one.
		assertEquals("编辑收货地址 王五 陕西省 咸阳市 秦都区 ", text(edit, R.id.tv_content) + " " + text(edit, R.id.edit_addadress_name) + " " + text(edit, R.id.tv_adress));
		// A stored zipcode of '0' shows as an empty field.
		assertEquals("", text(edit, R.id.edit_addadress_code));
		fill(edit, "王小五", "13900000003", "人民西路9号");
		assertEquals("修改成功", save(book, started, edit));
		JsonObject a = record("addresses", "id", 2);
		// the region was not picked again: it stays
		assertEquals("王小五 2981", a.get("name").getAsString() + " " + a.get("areaid").getAsString());

		// The book reloads after the result, so the renamed row must be waited for before its
		// default button is tapped.
		waitFor(() -> text(row(list(book), 1), R.id.tv_adressadapter_name).equals("王小五"));
		assertEquals("设置成功", toastAfter(() -> row(list(book), 1).findViewById(R.id.layout_address_default).performClick()));
		// Address id 1 loses the default and drops to 0. `a` was read before the default changed,
		// so expecting state 1 from it relies on `record` returning the stored object rather than
		// a copy.
		assertEquals("0 1", record("addresses", "id", 1).get("state").getAsString() + " " + a.get("state").getAsString());
		ConfirmOrderEntity line = new ConfirmOrderEntity();
		line.setId("104");
		line.setNewprice("29");
		line.setCounts("1");
		line.setFreight("0");
		Bundle b = new Bundle();
		b.putSerializable("bean", new ArrayList<>(Arrays.asList(line)));
		// The extra name "shop" marks a single-item order, as opposed to the cart's "shopcar".
		ConfirmOrderActivity order = open(ConfirmOrderActivity.class, new Intent().putExtras(b).putExtra("name", "shop"));
		// The confirm screen should now pick up the new default address and join its region names
		// without spaces.
		OrderTest.withAddress(order, "王小五");
		assertEquals("陕西省咸阳市秦都区人民西路9号", text(order, R.id.tv_order_adress));

		// Row 0 is the original address id 1; deleting it leaves only the edited address.
		assertEquals("删除成功", toastAfter(() -> row(list(book), 0).findViewById(R.id.layout_adress_delete).performClick()));
		assertNull(record("addresses", "id", 1));
		assertEquals(1, rows(list(book)));
	}

	@Test
	public void aBadPhoneOrNoRegionIsRefused() {
		loginMember(1002);
		// `CityView.cityId` is static, so an earlier pick survives into this new form. The refusal
		// below shows the form still demands its own region pick.
		com.example.car.view.CityView.cityId = 297; // picked earlier, on another address
		AddAdressActivity add = open(AddAdressActivity.class, new Intent());
		fill(add, "李四", "1380000", "南二环西段88号");
		// A seven-digit phone is refused before the region is even checked.
		assertEquals("请输入正确的手机号码", toastAfter(() -> tap(add, R.id.bt_login)));
		fill(add, "李四", "13800000002", "南二环西段88号");
		assertEquals("请选择收货地址", toastAfter(() -> tap(add, R.id.bt_login)));
		assertTrue(!add.isFinishing());
		// The refused form stays open, and the table still holds only its one starting record.
		assertEquals(1, Backend.table("addresses").size());
	}
}
