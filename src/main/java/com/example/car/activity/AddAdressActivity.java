/*
 * Form for creating a delivery address or editing an existing one. Having no intent extras means
 * add mode; an "entity" extra means edit mode with the fields filled in. The province, city and
 * area ids live in static CityView fields: they are reset here, filled from the entity when
 * editing, and read at save time. Tapping the address row fetches the province list and opens a
 * CityView picker on tvAdrss. Save posts to the add or modify endpoint, and AsynHttpUntil handles
 * the reply.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.car.entity.AdressBean;
import com.example.car.entity.CityBean;
import com.example.car.entity.DescoverChooseEntity;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.CityView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddAdressActivity extends BaseActivty implements View.OnClickListener {
	/**
	 * "add" or "edit", fixed in onCreate and checked when saving.
	 */
	private String state;
	private AdressBean.DataEntity bean;
	private EditText etName, etPhone, etCode, etDetailsAdress;
	private TextView tvAdrss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addadress);
		// 不沿用上一次选择的省市区
		CityView.saveId = CityView.cityId = CityView.areaId = 0;
		if (getIntent().getExtras() == null) {
			state = "add";
		} else {
			state = "edit";
			// bean is non-null only in edit mode; initView and the save branch rely on this.
			bean = (AdressBean.DataEntity) getIntent().getExtras().getSerializable("entity");
			// 编辑时沿用该地址的省市区
			CityView.saveId = bean.getProvinceid();
			CityView.cityId = bean.getCityid();
			CityView.areaId = bean.getAreaid();
		}
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_adress).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		etName = (EditText) findViewById(R.id.edit_addadress_name);
		etPhone = (EditText) findViewById(R.id.edit_addadress_phone);
		etCode = (EditText) findViewById(R.id.edit_addadress_code);
		etDetailsAdress = (EditText) findViewById(R.id.edit_addadress_detailsadress);
		tvAdrss = (TextView) findViewById(R.id.tv_adress);

		TextView name = (TextView) findViewById(R.id.tv_content);
		if (getIntent().getExtras() == null) {
			name.setText("新建收货地址");
		} else {
			name.setText("编辑收货地址");
			etName.setText(bean.getName());
			etPhone.setText(bean.getTelphone());
			String code = bean.getZipcode();
			// A zip code of "0" is treated as no zip code, so the field stays blank.
			if (!code.equals("0")) {
				etCode.setText(code);
			}
			// Shows province, city and district names separated by spaces, the way the picker's
			// label would look.
			tvAdrss.setText(bean.getProname() + " " + bean.getCityname() + " " + bean.getDisname() + " ");
			etDetailsAdress.setText(bean.getAddress());
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.layout_adress:
			String url = "http://www.carshop.example/api/AppData/TD_PROVINCE";
			// The province list request sends no parameters, and the reply goes to responseHandler
			// below.
			cilent.post(url, responseHandler);
			break;
		case R.id.bt_login:
			String name = etName.getText().toString();
			String phone = etPhone.getText().toString();
			String code = etCode.getText().toString();
			String adres = etDetailsAdress.getText().toString();
			// Fields are put into params before validation, so an add that fails validation still
			// leaves them in the shared map.
			params.put("telphone", phone);
			params.put("zipcode", code);
			params.put("address", adres);
			params.put("name", name);
			params.put("provinceid", CityView.saveId);
			params.put("cityid", CityView.cityId);
			params.put("areaid", CityView.areaId);
			long userId = new SharePerUntils().getUsertId(this);
			// Only add mode validates. The checks run in order and stop at the first failure, so
			// with both name and phone empty, only the name prompt appears.
			if (state.equals("add")) {
				params.put("memid", userId);
				if (name.equals("")) {
					showToast("请输入收货人姓名");
					return;
				}
				if (phone.equals("")) {
					showToast("请输入手机号码");
					return;
				}
				if (!Tool.isPhoneNumberRight(mContext, phone)) {
					showToast("请输入正确的手机号码");
					return;
				}
				if (adres.equals("")) {
					showToast("请输入详细地址");
					return;
				}
				// A city id of 0 means no city was picked; choosing only a province is not enough.
				if (CityView.cityId == 0) {
					showToast("请选择收货地址");
					return;
				}
				String addurl = "http://www.carshop.example/api/AppData/AddShoppingAddress";
				cilent.post(addurl, params, new AsynHttpUntil().respon(13, this));
			} else {
				// Edit mode identifies the record by its id and skips the checks above.
				params.put("id", bean.getId());
				String editurl = "http://www.carshop.example/api/AppData/ModifyShoppingAddress";
				cilent.post(editurl, params, new AsynHttpUntil().respon(13, this));
			}
			break;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			Gson gson = new Gson();
			Type type = new TypeToken<CityBean>() {
			}.getType();
			CityBean bean = gson.fromJson(json, type);
			List<CityBean.CityEntity> list = bean.getData();
			List<DescoverChooseEntity> lists = new ArrayList<DescoverChooseEntity>();
			for (int i = 0; i < list.size(); i++) {
				DescoverChooseEntity beans = new DescoverChooseEntity();
				// Ids arrive as strings; a non-numeric id throws NumberFormatException here.
				beans.setId(Integer.parseInt(list.get(i).getId()));
				beans.setContent(list.get(i).getName());
				lists.add(beans);
			}
			// A new picker is built for each reply and writes its choice into tvAdrss.
			CityView cityview = new CityView();
			cityview.setCity(lists);
			cityview.showCity(AddAdressActivity.this, tvAdrss);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}

	};
}
