/*
 * Shows one supplier's details and its list of entries, loaded in onCreate by the id from the
 * launching intent. The request also sends the location from FragHome and the city from PopWindow.
 * A successful response is parsed with Gson into MerBean, fills the list through RefulAdapter,
 * sets the header texts and stores the shop phone number for the phone button. A failed response
 * hides the content layout and shows a message. The collect button flips a local flag and posts
 * only when it turns on.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.car.adapter.RefulAdapter;
import com.example.car.entity.MerBean;
import com.example.car.fragment.FragHome;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.LoadingDialog;
import com.example.car.view.PopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class RefulDetailsActivity extends BaseActivty implements
		View.OnClickListener {
	private List<MerBean.DataEntity> dataService;
	private TextView tvAdress, tvName, tvDescription;
	private Boolean isColl = false;
	private ListView lv;
	private LoadingDialog dialog;
	private String phoneNum;
	private long Merid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuldetails);
		initView();

		Intent intent = getIntent();
		// A missing extra gives id 0, which is still sent to the server.
		Merid = intent.getLongExtra("id", 0);
		dialog = new LoadingDialog(this);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams rpa = new RequestParams();
		rpa.put("id", Merid);
		rpa.put("lng", FragHome.lon);
		rpa.put("lat", FragHome.lat);
		// A city id of 0 is treated as unset and replaced with the fixed value 297, which is
		// written back to the static field, so later readers see 297 too.
		if(PopWindow.cityId==0) {
			PopWindow.cityId=297;
		}
		rpa.put("cityid",PopWindow.cityId);
		client.post("http://www.carapp.example/api/AppData/SuppliersDetail",
				rpa, responseHandler);
		// The post is asynchronous, so the dialog shows right away and the response handler
		// dismisses it later.
		dialog.show("正在加载");
	}

	private void initView() {
		findViewById(R.id.tv_right_mer_coll).setOnClickListener(this);
		findViewById(R.id.tv_left_mer).setOnClickListener(this);
		findViewById(R.id.tv_refuldetails_phone).setOnClickListener(this);

		lv = (ListView) findViewById(R.id.reful_list);
		tvName = (TextView) findViewById(R.id.tv_refuldeta_name);
		tvAdress = (TextView) findViewById(R.id.tv_refuldeta_adress);
		tvDescription = (TextView) findViewById(R.id.tv_refuldeta_description);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_left_mer:
			finish();
			break;
		case R.id.tv_right_mer_coll:

			long userId = new SharePerUntils().getUsertId(this);
			// Example: the first tap sets isColl and posts; the second tap only shows a toast and
			// clears the flag without a request; the third tap posts again.
			if (isColl) {
				showToast("取消收藏");
				isColl = false;
				return;
			}
			isColl = true;
			params.put("supid", Merid);
			params.put("memid", userId);
			String url = "http://www.carapp.example/api/AppData/CollectionSup";
			cilent.post(url, params,
					new AsynHttpUntil().respon(12,this));
			break;
		case R.id.tv_refuldetails_phone:
			// phoneNum is set only after a successful detail load, so before that it is null.
			new Tool().Phone(phoneNum,this);
			break;
		default:
			break;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			dialog.dismiss();
			String json = new String(responseBody);
			Gson gson = new Gson();
			Type type = new TypeToken<MerBean>() {
			}.getType();
			MerBean Data = gson.fromJson(json, type);
			dataService = Data.getData();

			// The header comes from the first sup entry of the first data entry; if either list is
			// empty, get(0) throws IndexOutOfBoundsException.
			MerBean.DataEntity.SupEntity dataSUP = dataService.get(0).getSup()
					.get(0);
			RefulAdapter adapter = new RefulAdapter(RefulDetailsActivity.this,
					dataService);
			lv.setAdapter(adapter);
			// This runs after setAdapter so the height is measured from the new rows.
			Tool.setListViewHeightBasedOnChildren(lv);
			tvAdress.setText(dataSUP.getAddress());
			tvName.setText(dataSUP.getSup_name());
			tvDescription.setText(dataSUP.getDescption());
			phoneNum = dataSUP.getShopphone();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			dialog.dismiss();
			// On failure, the no-data text replaces the whole content layout.
			TextView tv = (TextView) findViewById(R.id.tv_no_data);
			tv.setText("加载失败了，稍后重试吧");
			tv.setVisibility(View.VISIBLE);
			findViewById(R.id.layout_reful).setVisibility(View.GONE);
		}
	};
}
