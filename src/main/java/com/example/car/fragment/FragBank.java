/*
 * Shows a WebView page built from the stored longitude, latitude and user id, and maps messages
 * from the page to native actions. Those actions are a map or phone call, a dial view, and opening
 * ToolActivtiy with a state code. A single fragment and its WebView are kept in static fields.
 * clickBack therefore works without an instance, and setLon() needs onCreateView to have assigned
 * the WebView first. Links to other hosts leave the WebView for an external viewer.
 */
package com.example.car.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.example.car.activity.ToolActivtiy;
import com.example.car.activity.WVJBWebViewClient;
import com.example.car.golbal.RequestUrl;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.Map;
import com.example.car.view.PhoneView;
import com.taldatec.yf.car.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FragBank extends Fragment implements RequestUrl {
	/**
	 * Filled on first getInstance call and returned from then on.
	 */
	private static FragBank bank;
	private String lat;

	/**
	 * Only stores the value; the page picks it up on the next load through initView or setLon().
	 */
	public void setLon(String lon) {
		this.lon = lon;
	}

	private String lon;

	public void setLat(String lat) {
		this.lat = lat;
	}

	public static FragBank getInstance() {
		if (bank == null) {
			bank = new FragBank();
		}
		return bank;
	}

	private View view;
	private static WebView webView;

	/**
	 * Returns false after stepping the WebView back one page, so the caller should not handle the
	 * back press itself. It returns true when there is no WebView or no history, so the caller
	 * handles it.
	 */
	public static boolean clickBack() {
		boolean istrue = true;
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			istrue = false;
		}
		return istrue;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_bank, container, false);
		layout = (LinearLayout) view.findViewById(R.id.layout_bank);
		initView();
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return view;
	}

	private LinearLayout layout;

	/**
	 * Reloads the page with the current lon, lat and user id, then installs a fresh bridge client.
	 * If setLat or setLon(String) were never called, string concatenation writes the text null
	 * into those parameters.
	 */
	public void setLon() {
		long userId = new SharePerUntils().getUsertId(getActivity());
		webView.loadUrl("http://www.carportal.example/WebApp/BankIndex?lng="
				+ lon + "&lat=" + lat + "&memberid=" + userId);
		MyWebViewClient webViewClient = new MyWebViewClient(webView);
		webViewClient.enableLogging();
		webView.setWebViewClient(webViewClient);
	}

	private void initView() {
		webView = (WebView) view.findViewById(R.id.frag_wv_webview);
		// 设置可以加载JavaScript
		webView.getSettings().setJavaScriptEnabled(true);

		// 隐藏滚动条
		webView.setVerticalScrollBarEnabled(false);
		// This plain client is replaced a few lines later by the bridge client.
		webView.setWebViewClient(new WebViewClient());
		long userId = new SharePerUntils().getUsertId(getActivity());
		webView.loadUrl("http://www.carportal.example/WebApp/BankIndex?lng="
				+ lon + "&lat=" + lat + "&memberid=" + userId);
		MyWebViewClient webViewClient = new MyWebViewClient(webView);
		webViewClient.enableLogging();
		webView.setWebViewClient(webViewClient);
	}

	class MyWebViewClient extends WVJBWebViewClient {

		public MyWebViewClient(WebView webView) {
			super(webView, new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					callback.callback("Response for message from ObjC!");
				}
			});
			enableLogging();

			// 地图
			registerHandler("map", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					// Expects a JSON object. When obj is "1", obj2 and obj3 are taken as end
					// longitude and latitude and obj1 as the address, and a map is shown. Any
					// other obj value hands obj1 to Tool.Phone. For example,
					// {"obj":"2","obj1":"x"} takes the phone path. A missing key throws
					// JSONException, which is only printed, so nothing happens.
					try {
						JSONObject obj = new JSONObject(data.toString());
						String adress = obj.getString("obj1");
						if (obj.getString("obj").equals("1")) {
							String endLon = obj.getString("obj2");
							String endLat = obj.getString("obj3");
							Map map = new Map(getActivity(), endLon, endLat,
									adress);
							map.map();
						} else {
							new Tool().Phone(adress, getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
			// 电话
			registerHandler("tel", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					try {
						// Reads only the obj key and passes it to PhoneView.
						String adress = (new JSONObject(data.toString()))
								.getString("obj");
						new PhoneView().initPhone(getActivity(), adress);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

			// 车店跳转
			registerHandler("jump", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					JSONObject obj;
					// Both type and memid are required; getInt throws on a missing or non-numeric
					// type, and the exception is only printed. The state extra is fixed at 10 on
					// this path.
					try {
						obj = new JSONObject(data.toString());
						int type = obj.getInt("type");
						String memid = obj.getString("memid");
						Intent in = new Intent();
						in.setClass(getActivity(), ToolActivtiy.class);
						in.putExtra("state", 10);
						in.putExtra("memid", memid);
						in.putExtra("type", type);
						startActivity(in);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			// 车店跳转
			registerHandler("jump2", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					JSONObject obj;
					// types 1 gives state 11 and any other number gives 12; for example
					// {"types":2,"memid":"7"} opens ToolActivtiy with state 12. The fragment's
					// current lon and lat travel along as the lng and lat extras.
					try {
						obj = new JSONObject(data.toString());
						int sate = obj.getInt("types");
						String memid = obj.getString("memid");
						Intent in = new Intent();
						in.putExtra("memid", memid);
						in.putExtra("lng", lon);
						in.putExtra("lat", lat);
						in.setClass(getActivity(), ToolActivtiy.class);
						if (sate == 1) {
							in.putExtra("state", 11);
						} else {
							in.putExtra("state", 12);
						}
						startActivity(in);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			// Both this send and the callHandler below use empty callbacks, so any reply is
			// dropped.
			send("A string sent from ObjC before Webview has loaded.",
					new WVJBResponseCallback() {
						@Override
						public void callback(Object data) {
						}
					});
			try {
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

		// 桥只留给本站网页，外站网页交给浏览器打开
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Uri.getHost() is null for a URL without a host; equals then gives false, so such a
			// URL is also handed to ACTION_VIEW.
			if ("www.carportal.example".equals(Uri.parse(url).getHost())) {
				return false;
			}
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}

		/**
		 * A load error removes all page content and shows the no-network background in its place;
		 * nothing here reloads it.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);
		}
	}

	public class Test {
		String unescapeUnicode(String t) {
			StringBuffer b = new StringBuffer();
			Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(t);
			while (m.find()) {
				b.append((char) Integer.parseInt(m.group(1), 16));
			}
			return b.toString();
		}
	}
}
