/*
 * Receives WeChat payment results and reports successful payments to the shop backend. onCreate
 * and onNewIntent pass each incoming intent to the IWXAPI, which calls back onResp. A successful
 * pay response posts MainActivity.Orderid and WeiPay.OrderNumber to one of two endpoints, chosen
 * by MainActivity.isPay, and responseHandler parses the server's reply. When the reply has str
 * equal to 1, it broadcasts a success event, shows a toast, opens the insurance order list for
 * non-shop orders, and closes.
 */
package com.taldatec.yf.car.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.car.activity.BaseActivty;
import com.example.car.activity.MainActivity;
import com.example.car.activity.MyCarInsureOrderActivtiy;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.WeiPay;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivty implements IWXAPIEventHandler {
	private String url;
	private IWXAPI api;
	private String scenicinfoid;
	private String state;
	private long userid;
	SharePerUntils share=new SharePerUntils();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeiPay.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest payment result when this activity is
		// reused rather than recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@SuppressLint("WorldReadableFiles")
	@Override
	public void onResp(BaseResp resp) {
		Log.i(TAG, "--onPayFinish, errCode = " + resp.errCode);
		int code=resp.errCode;
		//5 为微信支付的回调类型
		if (resp.getType() == 5) {
			// An errCode of 0 means success; any other value shows a failure toast and finishes
			// without reporting to the server.
			if (code == 0) {
				userid=share.getUsertId(mContext);
				// Shop orders and other orders use different endpoints, different parameter-name
				// casing and different pay-type values (3 versus 2).
				if(MainActivity.isPay.equals("shop")){
					String shopUrl="http://www.autoshop.example/api/AppData/OrderPay";
					params.put("id", MainActivity.Orderid);
					params.put("paynum", WeiPay.OrderNumber);
					params.put("paytypes",3 );
					cilent.post(shopUrl, params, responseHandler);
				}else{
					String url="http://www.autoshop.example/api/AppData/AotuOrderPay";
					params.put("ID", MainActivity.Orderid);
					params.put("PayNum", WeiPay.OrderNumber);
					params.put("PayType", 2);
					cilent.post(url, params, responseHandler);
				}
			} else {
				showToast("支付失败");
				finish();
			}
		}
	}
	//订单支付结果上报的回调
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json=new String(arg2);
			try {
				JSONObject object=new JSONObject(json);
				int str=object.getInt("str");
				// Only str equal to 1 counts as confirmed; any other value, or unparsable JSON,
				// leaves this activity open with no message shown.
				if(str==1){
					EventBus.getDefault().post(2,"sucess");
					showToast("支付成功");
					Intent in=new Intent();
					if(!MainActivity.isPay.equals("shop")){
						
						in.setClass(WXPayEntryActivity.this, MyCarInsureOrderActivtiy.class);
						startActivity(in);
					}
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		
		}
	};
}
