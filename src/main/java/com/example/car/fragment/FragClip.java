/*
 * Shows a web page inside a fragment and connects it to native actions through a JavaScript bridge
 * client. initView, called from onCreateView, sets up the single static WebView. setCon then loads
 * the page with the stored user id and the latitude and longitude that FragHome holds. Page
 * messages named "tel" dial a number, and "jump" opens ToolActivtiy. The hosting screen can pass
 * back presses to clickBack, so the page history is used before the screen is left.
 */
package com.example.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.car.activity.ToolActivtiy;
import com.example.car.activity.WVJBWebViewClient;
import com.example.car.golbal.RequestUrl;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FragClip extends Fragment implements RequestUrl {

	/**
	 * Static so that the static clickBack can reach it; it stays null until the first
	 * onCreateView, and each later view creation replaces it.
	 */
	static WebView webView;
	/**
	 * Lazily created instance returned by getInstance, so every caller shares one fragment and its
	 * view state.
	 */
	private static FragClip clip;
	private View view;
	private LinearLayout layout;
	private long userId;

	public static FragClip getInstance() {
		if (clip == null) {
			clip = new FragClip();
		}
		return clip;
	}

	/**
	 * 网页可后退时后退并返回false，否则返回true
	 */
	public static boolean clickBack() {
		boolean b = true;
		// Before any view has been created there is no page history, so the result stays true.
		if (webView != null) {
			if (webView.canGoBack()) {
				webView.goBack();
				b = false;
			}
		}
		return b;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_bank, container, false);
		layout = (LinearLayout) view.findViewById(R.id.layout_bank);
		this.initView();
		return view;
	}
	
	public void  setCon(){
		// Needs onCreateView to have run first, because webView is only assigned in initView; lon
		// and lat are FragHome statics that stay null until a location fix arrives.
		userId=new SharePerUntils().getUsertId(getActivity());
		webView.loadUrl("http://www.autoportal.example/WebApp/BankCard?memberid="+userId+"&lng="+FragHome.lon+"&lat="+FragHome.lat+"&leibie=1");
	}

	private void initView() {
		webView = (WebView) view.findViewById(R.id.frag_wv_webview);
		// The bridge talks to the page through JavaScript, so scripts must be enabled before the
		// client is attached.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		MyWebViewClient webViewClient = new MyWebViewClient(webView);
		webViewClient.enableLogging();
		webView.setWebViewClient(webViewClient);
	}

	class MyWebViewClient extends WVJBWebViewClient {
		public MyWebViewClient(WebView webView) {
			// Fallback handler for bridge messages that name no registered handler; it replies
			// with a fixed string.
			super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    jsCallback.callback("Response for message from ObjC!");
                }
            });

			 this.enableLogging();

			/*
			 * 网页调用拨号
			 */
			this.registerHandler("tel", new WVJBHandler() {
				@Override
				public void request(Object data,
						WVJBResponseCallback jsCallback) {
					// The payload's string form is used directly as the number to dial.
					String adress = data.toString();
					new Tool().Phone(adress, getActivity());
				}
			});
			
			this.registerHandler("jump", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					try {
						// Expects keys types, type and memid; a missing key throws JSONException,
						// which is only printed, so no screen is opened.
						JSONObject json=new JSONObject(data.toString());
						json.getInt("types");
						int type=json.getInt("type");
						String memid=json.getString("memid");
						Intent in=new Intent();
						in.setClass(getActivity(), ToolActivtiy.class);
						// ToolActivtiy receives state 10 together with the page's memid and type.
						in.putExtra("state", 10);
						in.putExtra("memid", memid);
						in.putExtra("type", type);
						startActivity(in);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			/*
			 * Called before the WVJB bridge is ready, send any messages now
			 */
			send("A string sent from ObjC before Webview has loaded.", new WVJBResponseCallback() {
				@Override
				public void callback(Object data) {
				}
			});

			/*
			 * An example of how to call a pre-defined handler in Javascript. You
			 * can use this to get Javascript (or a web page) to supply results
			 * (eventually) to your Obj-C code.
			 */
			try {
				// Queued before the page's bridge is ready; the reply callback ignores any result.
				callHandler("testJavascriptHandler", new JSONObject(
						"{\"foo\":\"before ready\" }"),
						new WVJBResponseCallback() {
							@Override
							public void callback(Object data) {
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		/**
		 * 网络错误时显示无网络背景
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Clears every child, including the WebView, so the page cannot be seen again until
			// the view is recreated.
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);

		}
	}

}
