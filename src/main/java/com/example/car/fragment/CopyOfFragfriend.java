/*
 * Shows the friends page in a WebView and bridges page messages to native screens. initView runs
 * from onCreateView and sets up the title bar, edit button and WebView. setCon then picks a types
 * value from stored user data, loads the page and installs the bridge client. Login state comes
 * from SharePerUntils, where a user id of 0 means not logged in, and it decides both the URL
 * parameter and where the edit button leads.
 */
package com.example.car.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.activity.Approve4sActivity;
import com.example.car.activity.FriendContentActivity;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.PublishActivity;
import com.example.car.activity.WVJBWebViewClient;
import com.example.car.golbal.RequestUrl;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class CopyOfFragfriend extends Fragment implements RequestUrl {
	/**
	 * Lazily filled by getInstance, so every later call returns this same fragment.
	 */
	private static CopyOfFragfriend friend;
	private TextView right;

	public static CopyOfFragfriend getInstance() {
		if (friend == null) {
			friend = new CopyOfFragfriend();
		}
		return friend;
	}

	private View view;
	static WebView webViews;
	private SharePerUntils share;
	private View mErrorView;
	private WVJBWebViewClient webViewClient;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.copyoffrag_bank, container, false);
		layout = (LinearLayout) view.findViewById(R.id.layout_fragbank);
		initView();
		return view;

	}

	private LinearLayout layout;

	/**
	 * Needs onCreateView to have run first, because webViews is assigned in initView. It is also
	 * the only place share is assigned, and the edit button's listener uses share. With no user id
	 * stored (0), types becomes "-1"; otherwise it is whatever getUser returns.
	 */
	public void setCon() {
		share = new SharePerUntils();
		String type = share.getUser(getActivity());
		if (new SharePerUntils().getUsertId(getActivity()) == 0) {
			type = "-1";
		}
		webViews.loadUrl("http://www.carportal.example/WebApp/CarFriend?types="
				+ type);
		// A new bridge client is made on each call and replaces the previous one on the static
		// WebView.
		webViewClient = new MyWebViewClient(webViews);
		webViewClient.enableLogging();
		webViews.setWebViewClient(webViewClient);

	}

	// 初始化界面
	private void initView() {
		TextView center = (TextView) view.findViewById(R.id.tv_content);
		center.setText("车友圈");
		view.findViewById(R.id.tv_left).setVisibility(View.INVISIBLE);
		right = (TextView) view.findViewById(R.id.tv_right);
		right.setBackgroundResource(R.drawable.friend_edit);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// User id 0 sends the user to LoginActivity after a toast; any other id opens
				// PublishActivity.
				if (share.getUsertId(getActivity()) == 0) {
					Toast.makeText(getActivity(), "请先登录", 1000).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					Intent in = new Intent(getActivity(),
							PublishActivity.class);
					startActivity(in);
				}
			}
		});
		webViews = (WebView) view.findViewById(R.id.wv_webview);
		// 设置可以加载JavaScript
		webViews.getSettings().setJavaScriptEnabled(true);

	}

	class MyWebViewClient extends WVJBWebViewClient {

		public MyWebViewClient(WebView view) {
			// The handler passed to super answers with a fixed text reply; the named handlers
			// below take their own messages.
			super(view, new WVJBHandler() {

				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					callback.callback("Response for message from ObjC!");

				}
			});
			enableLogging();

			// 车友详情
			registerHandler("carfrienddetails", new WVJBHandler() {
				// The page's data is turned into a string and passed on as the id extra.
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					Intent i = new Intent(getActivity(),
							FriendContentActivity.class);
					i.putExtra("id", data.toString());
					startActivity(i);
				}
			});
			// 发表主题
			registerHandler("publish", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					// Reuses the edit button's click logic, so a page request to publish gets the
					// same login check.
					right.performClick();
				}
			});
			// 四S店跳转
			registerHandler("Jump", new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					Intent i = new Intent(getActivity(),
							Approve4sActivity.class);

					startActivity(i);
				}
			});

			// Neither this send nor the callHandler below acts on the reply, because both
			// callbacks are empty.
			send("A string sent from ObjC before Webview has loaded.",
					new WVJBResponseCallback() {

						@Override
						public void callback(Object data) {
						}
					});
			try {
				callHandler("ClientWeb", new JSONObject(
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
		 * Any load error hides the title bar and edit button and swaps the whole content for the
		 * no-network background; nothing here restores them later.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			CopyOfFragfriend.this.view.findViewById(R.id.layout_title_layout).setVisibility(View.GONE);
			right.setVisibility(View.INVISIBLE);
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);
		}

	}
}
