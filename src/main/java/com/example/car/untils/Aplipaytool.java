/*
 * Runs one Alipay payment per construction and, on success, reports it to the server. The
 * constructor builds the order string from a timestamp trade number, MainActivity.Orderid and the
 * price, pays on a worker thread and returns to the UI thread; report then posts the trade number
 * to the endpoint chosen by MainActivity.isPay.
 */
package com.example.car.untils;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.car.activity.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付宝支付: 在子线程调起支付宝; 成功(9000)后上报订单已付款并通知"sucess", 否则提示失败
 */
public class Aplipaytool {
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";

	public Aplipaytool(final Activity act, String price) {
		// A 14-digit, second-precision timestamp, used as out_trade_no and later reported as the
		// pay number.
		final String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// 订单串须以商户RSA私钥签名, 本应用没有私钥
		final String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\""
				+ tradeNo + "\"&subject=\"车尚生活订单\"&body=\"" + MainActivity.Orderid + "\"&total_fee=\"" + price
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		new Thread() {
			@Override
			public void run() {
				// pay blocks until the Alipay flow returns, which is why it runs on this worker
				// thread rather than the UI thread.
				final String result = new PayTask(act).pay(orderInfo);
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Success is detected by the substring resultStatus={9000}; any other
						// status shows the failure toast.
						if (result.contains("resultStatus={9000}")) {
							report(act, tradeNo);
						} else {
							Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	/** 上报付款: 商城订单 OrderPay, 车险订单 AotuOrderPay */
	private void report(final Activity act, String tradeNo) {
		RequestParams params = new RequestParams();
		String url;
		// isPay "shop" selects the store endpoint with lowercase keys and paytypes 2; any other
		// value selects the car-insurance endpoint with capitalised keys and PayType 1.
		if (MainActivity.isPay.equals("shop")) {
			url = "http://www.autoshop.example/api/AppData/OrderPay";
			params.put("id", MainActivity.Orderid);
			params.put("paynum", tradeNo);
			params.put("paytypes", 2);
		} else {
			url = "http://www.autoshop.example/api/AppData/AotuOrderPay";
			params.put("ID", MainActivity.Orderid);
			params.put("PayNum", tradeNo);
			params.put("PayType", 1);
		}
		new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				try {
					// getInt also accepts a numeric string, so str given as 1 or "1" counts as
					// success; any other value shows nothing.
					if (new JSONObject(new String(body)).getInt("str") == 1) {
						EventBus.getDefault().post(2, "sucess");
						Toast.makeText(act, "支付成功", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
				Toast.makeText(act, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
