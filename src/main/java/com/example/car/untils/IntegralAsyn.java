/*
 * Keeps one instance, made on first request. respon posts the member id to the member-info service
 * and, on success, stores the integration value of the first data entry through SharePerUntils.
 * Parsing errors are only printed and failed requests do nothing, so the stored points stay as
 * they were.
 */
package com.example.car.untils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新会员积分: 取会员资料(MyMemberInfo)中的积分 integration, 存入本地
 */
public class IntegralAsyn {
	private static IntegralAsyn instance;

	public static IntegralAsyn getInstance() {
		if (instance == null) {
			instance = new IntegralAsyn();
		}
		return instance;
	}

	public void respon(final Context con, long userId) {
		RequestParams params = new RequestParams();
		params.put("memid", userId);
		String url = "http://www.appserver.example/api/AppData/MyMemberInfo";
		new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				try {
					// Expects {"data":[{..., "integration": n}]}; an empty array or a missing key
					// throws JSONException, caught below.
					JSONObject data = new JSONObject(new String(body)).getJSONArray("data").getJSONObject(0);
					new SharePerUntils().setIntegral(con, data.getInt("integration"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
			}
		});
	}
}
