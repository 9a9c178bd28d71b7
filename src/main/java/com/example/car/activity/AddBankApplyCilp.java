/*
 * Shows the credit-card web page in a WebView, passing the member id and the location held in
 * FragHome's static lon and lat. A WVJB bridge lets the page call two native handlers. "jump"
 * opens ToolActivtiy with state 10, the memid and the type from the message. "tel" passes the
 * message text to Tool.Phone. The title back button and the hardware back key both step back
 * through WebView history before finishing. A load error replaces the layout with a no-network
 * background.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.car.fragment.FragHome;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankApplyCilp extends BaseActivty {
	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	static WebView webView;
	private RelativeLayout layout;
	private WVJBWebViewClient webViewClient;
	private long userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_bank_applyclip);
		userId = new SharePerUntils().getUsertId(this);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tv_content)).setText("信用卡");
		webView = (WebView) findViewById(R.id.wv_webview);
		layout = (RelativeLayout) findViewById(R.id.layout_fragbank);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Steps back in page history first and finishes only when there is no history
				// left.
				if (webView != null && webView.canGoBack()) {
				    webView.goBack();
				} else {
					finish();
				}
				tools.Keyboard(AddBankApplyCilp.this);
			}
		});
		// The query carries memberid, lng and lat. The location is whatever FragHome last stored.
		webView.loadUrl("http://www.carshop.example/WebApp/BankCard"+"?memberid="+userId+"&lng="+FragHome.lon+"&lat="+FragHome.lat);
		webViewClient = new MyWebViewClient(webView);
		webViewClient.enableLogging();
		webView.setWebViewClient(webViewClient);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key press so the default finish does not happen while page history
		// remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView != null && webView.canGoBack()) {
			    webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class MyWebViewClient extends WVJBWebViewClient {
		public MyWebViewClient(final WebView webView) {
			// The default handler replies with a fixed string to messages that match no registered
			// name.
			super(webView, new WVJBHandler() {

				@Override
				public void request(Object data, WVJBResponseCallback jsCallback) {
					jsCallback.callback("Response for message from ObjC!");
				}
			});
			enableLogging();
			registerHandler("jump", new WVJBHandler() {

				@Override
				public void request(Object data, WVJBResponseCallback jsCallback) {
					try {
						// If "types", "type" or "memid" is missing, JSONException is caught and
						// logged, and no screen opens.
						JSONObject obj = new JSONObject(data.toString());
						int types = obj.getInt("types");
						int type = obj.getInt("type");
						String memid = obj.getString("memid");
						Intent in = new Intent();
						in.setClass(AddBankApplyCilp.this.mContext, ToolActivtiy.class);
						in.putExtra("state", 10);
						in.putExtra("memid", memid);
						in.putExtra("type", type);
						AddBankApplyCilp.this.startActivity(in);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			registerHandler("tel", new WVJBHandler() {

				@Override
				public void request(Object data, WVJBResponseCallback jsCallback) {
					// The whole message text is used as the phone number.
					String tel = data.toString();
					Tool tool = new Tool();
					tool.Phone(tel, AddBankApplyCilp.this.mContext);
				}
			});
			send("A string sent from ObjC before Webview has loaded.", new WVJBResponseCallback() {

				@Override
				public void callback(Object data) {
				}
			});

			try {
				callHandler("testJavascriptHandler", new JSONObject("{\"foo\":\"before ready\" }"), new WVJBResponseCallback() {

					@Override
					public void callback(Object data) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Removes the WebView along with the other children, so the page cannot be retried on
			// this screen.
			AddBankApplyCilp.this.layout.removeAllViews();
			AddBankApplyCilp.this.layout.setBackgroundResource(R.drawable.car_nonet);
		}

	}
}
