/*
 * Opens the user's dedicated 4S page in a WebView, addressed by the user id kept in preferences,
 * and closes itself when a page script calls BkJsBridge.index.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

/**
 * 我的专属4S
 */
public class My4SActivity extends BaseActivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_4s);
		((TextView) findViewById(R.id.tv_content)).setText("我的专属4S");
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webview);
		// Scripts must be enabled for the page to reach BkJsBridge at all.
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this view instead of handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		// the booking's success page (GotoReservation) calls BkJsBridge.index("next"): done, as on the merchant page
		webView.addJavascriptInterface(new Object() {
			// Only methods marked with this annotation are visible to page scripts; the argument
			// is ignored, so any call closes the screen.
			@JavascriptInterface
			public void index(String a) {
				finish();
			}
		}, "BkJsBridge");
		webView.loadUrl("http://www.carapp.example/WebApp/My4S?memid=" + new SharePerUntils().getUsertId(this));
	}
}
