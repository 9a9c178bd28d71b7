/*
 * Carries messages both ways between a WebView page and the app. Outgoing calls become JSON
 * messages that wait in startupMessageQueue until onPageFinished injects the page-side script,
 * then go straight out through evaluateJavascript, with any reply callback parked under a
 * generated id. Incoming JSON arrives through notice, moves to the main thread, and is either a
 * reply matched by responseId or a request for a named or default handler, whose answer goes back
 * tagged with the request's callbackId.
 */
package com.example.car.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页与App互相调用的桥：网页用WebViewJavascriptBridge.callHandler(name, data, callback)调用registerHandler注册的方法，
 * App用send/callHandler调用网页。网页一侧的脚本在assets/WebViewJavascriptBridge.js，每次页面加载完成后注入。
 */
public class WVJBWebViewClient extends WebViewClient {

	public interface WVJBHandler {
		void request(Object data, WVJBResponseCallback callback);
	}

	public interface WVJBResponseCallback {
		void callback(Object data);
	}

	private WebView webView;
	private WVJBHandler messageHandler;
	private Map<String, WVJBHandler> messageHandlers = new HashMap<String, WVJBHandler>();
	/**
	 * Reply callbacks still waiting, keyed by the callbackId sent with each request.
	 */
	private Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<String, WVJBResponseCallback>();
	/** 页面加载完成前发出的消息，加载完成后再发 */
	private List<JSONObject> startupMessageQueue = new ArrayList<JSONObject>();
	/**
	 * Counter behind callback ids: the first call that wants a reply gets java_cb_1, the next
	 * java_cb_2, and so on.
	 */
	private long uniqueId;
	private boolean logging;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
		this.webView = webView;
		this.messageHandler = messageHandler;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "WVJBInterface");
	}

	public void enableLogging() {
		logging = true;
	}

	public void registerHandler(String handlerName, WVJBHandler handler) {
		messageHandlers.put(handlerName, handler);
	}

	public void send(Object data, WVJBResponseCallback responseCallback) {
		callHandler(null, data, responseCallback);
	}

	public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
		try {
			JSONObject message = new JSONObject();
			// JSONObject.put drops the key when the value is null, so send produces a message with
			// no handlerName at all.
			message.put("handlerName", handlerName);
			message.put("data", data);
			if (responseCallback != null) {
				String callbackId = "java_cb_" + (++uniqueId);
				responseCallbacks.put(callbackId, responseCallback);
				message.put("callbackId", callbackId);
			}
			// The queue becomes null once the first page finishes loading; from then on messages
			// are sent at once.
			if (startupMessageQueue != null) {
				startupMessageQueue.add(message);
			} else {
				dispatchMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void dispatchMessage(JSONObject message) {
		log("SEND", message);
		webView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + message + ");", null);
	}

	/** 网页发来的消息(JSON)，在JavaBridge线程上调用，转到主线程处理 */
	@JavascriptInterface
	public void notice(final String messageJSON) {
		// Methods exposed to scripts run on a background bridge thread; posting keeps the maps and
		// the evaluateJavascript calls on the main thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				handleMessage(messageJSON);
			}
		});
	}

	private void handleMessage(String messageJSON) {
		try {
			JSONObject message = new JSONObject(messageJSON);
			log("RCVD", message);
			if (message.has("responseId")) {
				// remove makes each callback fire at most once; a reply whose id is unknown or
				// already used is ignored.
				WVJBResponseCallback responseCallback = responseCallbacks.remove(message.getString("responseId"));
				if (responseCallback != null) {
					responseCallback.callback(message.opt("responseData"));
				}
				return;
			}
			final String callbackId = message.optString("callbackId", null);
			// A request naming an unregistered handler is dropped, and one with no name goes to
			// the constructor's default handler, which may itself be null.
			WVJBHandler handler = message.has("handlerName") ? messageHandlers.get(message.getString("handlerName")) : messageHandler;
			if (handler == null) {
				return;
			}
			handler.request(message.opt("data"), new WVJBResponseCallback() {
				@Override
				public void callback(Object data) {
					if (callbackId == null) {
						return;
					}
					try {
						JSONObject response = new JSONObject();
						response.put("responseId", callbackId);
						response.put("responseData", data);
						dispatchMessage(response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		try {
			// The \\A delimiter makes next return the whole asset as one string; if the asset
			// cannot be opened, the error is printed and the queue is still flushed.
			view.evaluateJavascript(new Scanner(view.getContext().getAssets().open("WebViewJavascriptBridge.js"), "UTF-8")
					.useDelimiter("\\A").next(), null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (startupMessageQueue != null) {
			for (JSONObject message : startupMessageQueue) {
				dispatchMessage(message);
			}
			// With the queue gone, later page loads send directly, though the script is injected
			// again on each of them.
			startupMessageQueue = null;
		}
	}

	private void log(String action, JSONObject message) {
		if (logging) {
			Log.i("WVJB", action + ": " + message);
		}
	}
}
