package com.example.car.pages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.example.car.AppTestBase;
import com.example.car.activity.WVJBWebViewClient;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fetching the backend's pages as the WebView would, and making the bridge calls their buttons make. */
public abstract class PageTestBase extends AppTestBase {

	/** The page the WebView shows last, fetched from the backend. */
	static String shown(WebView view) {
		return get(shadowOf(view).getLastLoadedUrl());
	}


	/** Submits a page's form: fields as name, value, ... */
	static String post(String url, String... fields) {
		StringBuilder form = new StringBuilder();
		try {
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return fetch(url, form.toString());
	}


	/** What the page's n-th (from 0) button for this WVJB handler sends: its data, as JSON. */
	static String data(String html, String handler, int n) {
		Matcher m = Pattern.compile("go\\(\"" + handler + "\",(.*?)\\)'>").matcher(html);
		for (int i = 0; i <= n; i++) {
			if (!m.find()) {
				throw new AssertionError("no button " + n + " for " + handler + " in " + html);
			}
		}
		return m.group(1);
	}

	/** Makes the WVJB call the page's script makes: WebViewJavascriptBridge.callHandler(handler, data). */
	static void call(WebView view, String handler, String data) {
		((WVJBWebViewClient) shadowOf(view).getJavascriptInterface("WVJBInterface")).notice("{\"handlerName\":\"" + handler + "\",\"data\":" + data + "}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the page's n-th button for this handler. */
	static void press(WebView view, String html, String handler, int n) {
		call(view, handler, data(html, handler, n));
	}
}
