/*
 * Runs a chain of list dialogs: setCity supplies the provinces and showCity opens the first.
 * Picking a province or city stores it and posts its id to fetch the next level, whose reply opens
 * the next dialog. Picking a district writes the three names to the TextView and the three ids to
 * the static fields. A failed request or a closed dialog ends the chain with nothing written.
 */
package com.example.car.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.example.car.entity.CityBean;
import com.example.car.entity.DescoverChooseEntity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 省→市→区选择：省份列表由调用方给出，市、区从服务器读取。选完后写入"省 市 区"和静态id
 */
public class CityView {
	/**
	 * Written only when a district is picked, so they hold the last complete choice.
	 */
	public static int saveId, cityId, areaId;
	private List<DescoverChooseEntity> provinces;
	private Activity con;
	private TextView tvAdress;
	/**
	 * Kept between dialogs so the final pick can combine all three levels.
	 */
	private DescoverChooseEntity province, city;

	public void setCity(List<DescoverChooseEntity> provinces) {
		this.provinces = provinces;
	}

	public void showCity(Activity con, TextView tvAdress) {
		this.con = con;
		this.tvAdress = tvAdress;
		// setCity must come first, or provinces is null here.
		choose(provinces, 0);
	}

	/** level 0 省, 1 市, 2 区 */
	private void choose(final List<DescoverChooseEntity> list, final int level) {
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).getContent();
		}
		new AlertDialog.Builder(con).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DescoverChooseEntity item = list.get(which);
				if (level == 0) {
					province = item;
					// Cities come from TD_CITY keyed by provinceid, and districts from TD_DISTRICT
					// keyed by cityid.
					load("TD_CITY", "provinceid", item.getId(), 1);
				} else if (level == 1) {
					city = item;
					load("TD_DISTRICT", "cityid", item.getId(), 2);
				} else {
					saveId = province.getId();
					cityId = city.getId();
					areaId = item.getId();
					tvAdress.setText(province.getContent() + " " + city.getContent() + " " + item.getContent());
				}
			}
		}).show();
	}

	private void load(String name, String key, int id, final int level) {
		RequestParams params = new RequestParams();
		params.put(key, id);
		new AsyncHttpClient().post("http://www.carshop.example/api/AppData/" + name, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Ids arrive as strings and are parsed to int; a non-numeric id throws
				// NumberFormatException.
				List<CityBean.CityEntity> data = new Gson().fromJson(new String(responseBody), CityBean.class).getData();
				List<DescoverChooseEntity> list = new ArrayList<DescoverChooseEntity>();
				for (CityBean.CityEntity entity : data) {
					DescoverChooseEntity bean = new DescoverChooseEntity();
					bean.setId(Integer.parseInt(entity.getId()));
					bean.setContent(entity.getName());
					list.add(bean);
				}
				// Called from the reply, so the next dialog appears only after the server answers.
				choose(list, level);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
}
