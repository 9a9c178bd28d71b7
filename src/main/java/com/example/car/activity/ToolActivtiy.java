/*
 * Shows one of several portal web pages in a WebView and lets those pages call back into native
 * screens through a JavaScript bridge. The integer "state" extra picks the page. onCreate reads
 * the stored user id before initView because several page addresses embed it. initView sets the
 * title, loads the page and installs MyWebViewClient, whose named handlers dial numbers, open
 * product or merchant screens, close this screen or reopen it on the credit-card page. The
 * title-bar back button and the hardware back key both step back through the WebView history
 * first, and finish the activity only when there is no earlier page.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.fragment.FragHome;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.PopWindow;
import com.taldatec.yf.car.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolActivtiy extends BaseActivty {
	/**
	 * Static, so it is shared by every instance and each initView overwrites it with the latest
	 * instance's WebView.
	 */
	static WebView webView;
	private LinearLayout layout;
	private long userId;
	private WVJBWebViewClient webViewClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copyoffrag_bank);
		// Read before initView because cases 2, 3 and 13 put this id into the page address.
		userId = new SharePerUntils().getUsertId(ToolActivtiy.this);
		initView();
	}

	private void initView() {
		TextView tvRight = (TextView) findViewById(R.id.tv_right);
		tvRight.setVisibility(View.INVISIBLE);
		TextView tvCon = (TextView) findViewById(R.id.tv_content);
		webView = (WebView) findViewById(R.id.wv_webview);
		layout = (LinearLayout) findViewById(R.id.layout_fragbank);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		// A missing extra gives 0, which opens the rescue page. Values outside 0 to 14 load
		// nothing but still wire up the back button and the bridge client.
		int state = getIntent().getIntExtra("state", 0);
		switch (state) {
		case 0:
			String adress = getIntent().getStringExtra("adress");
			tvCon.setText("代驾救援");
			webView.loadUrl("http://www.portal.example/WebApp/CommonTools?address="
					+ adress);
			break;
		case 1:
			tvCon.setText("特惠商城");
			// Intent extras and the static values from FragHome and PopWindow are appended to the
			// query as they are, with no encoding, and hold whatever those classes last stored.
			String typename = getIntent().getStringExtra("name");
			webView.loadUrl("http://www.portal.example/WebApp/ProductList?PtAddress="
					+ FragHome.adress
					+ "&typeid="
					+ PopWindow.cityId
					+ "&typename=" + typename);
			break;
		case 2:
			tvCon.setText("申请会员");
			// Here "id" is read as a long, while cases 4, 6, 7 and 14 read it as a string. The
			// caller must put the matching type, since a mismatch gives 0 or null.
			long id = getIntent().getLongExtra("id", 0);
			String name = getIntent().getStringExtra("name");
			webView.loadUrl("http://www.portal.example/WebApp/ApplyMember?memid="
					+ userId + "&supid=" + id + "&supname=" + name);
			break;
		case 3:
			tvCon.setText("维修记录");
			webView.loadUrl("http://www.portal.example/WebApp/RepairRecords?memid="
					+ userId);
			break;
		case 4:
			tvCon.setText("消息详情");
			String messageId = getIntent().getStringExtra("id");
			webView.loadUrl("http://www.portal.example/WebApp/ContentDetails?id="
					+ messageId);
			break;
		case 5:
			tvCon.setText("积分兑换规则");
			webView.loadUrl("http://www.portal.example/WebApp/SystemSettings?id=95669323305");
			break;
		case 6:
			tvCon.setText("商品描述");
			String proId = getIntent().getStringExtra("id");
			// The id must be a numeric string; a missing or non-numeric value makes parseLong
			// throw.
			webView.loadUrl("http://www.portal.example/WebApp/ProductDetail?id="
					+ Long.parseLong(proId));
			break;
		case 7:
			tvCon.setText("商品描述");
			String Id = getIntent().getStringExtra("id");
			webView.loadUrl("http://www.portal.example/WebApp/JFProductDetail?id="
					+ Id);
			break;
		case 8:
			tvCon.setText("积分规则");
			webView.loadUrl("http://www.portal.example/WebApp/SystemSettings?id=99457128637");
			break;
		case 9:
			tvCon.setText("退货原因");
			long orderId = getIntent().getLongExtra("id", 0);
			webView.loadUrl("http://www.portal.example/WebApp/ReturnGoods?id="
					+ orderId);
			break;
		case 10:
			tvCon.setText("信用卡");
			// This case is also reached from the "jump" bridge handler below, which supplies memid
			// as a string and type as an int.
			String memid = getIntent().getStringExtra("memid");
			int type = getIntent().getIntExtra("type", 0);
			webView.loadUrl("http://www.portal.example/WebApp/BankCardCredit?memid="+ memid + "&type=" + type);

			break;
		case 11:
			tvCon.setText("个人商务/消费贷款");
		String memid1 = getIntent().getStringExtra("memid");
			webView.loadUrl("http://www.portal.example/WebApp/BankPersonalloans?memid="+memid1);
			break;
		case 12:
			tvCon.setText("汽车消费贷款");
			String memid3 = getIntent().getStringExtra("memid");
			String lng = getIntent().getStringExtra("lng");
			String lat = getIntent().getStringExtra("lat");
			webView.loadUrl("http://www.portal.example/WebApp/BankAutoloan?memid="+memid3+"&lng="+lng+"&lat="+lat);
			break;
		case 13:
			// Only this case hides the whole title bar. The coordinates come from FragHome's
			// static fields rather than from the intent.
			findViewById(R.id.layout_title_layout).setVisibility(View.GONE);
			webView.loadUrl("http://www.portal.example/WebApp/BankCard?memberid="+userId+"&lng="+FragHome.lon+"&lat="+FragHome.lat);
			break;
		case 14:
			tvCon.setText("预约详情");
			String id2 = getIntent().getStringExtra("id");
			webView.loadUrl("http://www.portal.example/WebApp/MyReservation?id="+id2);
			break;
		default:
			break;
		}
		findViewById(R.id.tv_left).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Same history-first rule as onKeyDown. The keyboard call below runs after
						// either branch, including after finish().
						if (webView != null && webView.canGoBack()) {
							// 返回上一页面
							webView.goBack();
						} else {
							// 退出程序
							finish();
						}
						tools.Keyboard(ToolActivtiy.this);
					}
				});

		// Built on the WebView assigned above, so it must run after findViewById.
		webViewClient = new MyWebViewClient(webView);
		webViewClient.enableLogging();
		webView.setWebViewClient(webViewClient);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event is handled. Returning true stops the default back handling from
		// also finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 如果有上一级页面，则返回上一级页面
			if (webView != null && webView.canGoBack()) {
				// 返回上一页面
				webView.goBack();
			} else {
				// 退出程序
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * An inner class, so its handlers can start activities, set results and finish this activity
	 * directly.
	 */
	class MyWebViewClient extends WVJBWebViewClient {

		public MyWebViewClient(WebView webView) {
			// This default handler answers any message that has no registered handler name with a
			// fixed string.
			super(webView, new WVJBHandler() {

				@Override
				public void request(Object data, WVJBResponseCallback callback) {

					callback.callback("Response for message from ObjC!");

				}
			});
			enableLogging();

			// 给JS注册供调用的方法
			// 拨打电话
			registerHandler("telphone", new WVJBHandler() {
				public void request(Object data, WVJBResponseCallback callback) {
					// The page sends the phone number as the message data.
					tools.Phone(data.toString(), ToolActivtiy.this);
				}
			});

			registerHandler("buy", new WVJBHandler() {
				public void request(Object data, WVJBResponseCallback callback) {
					Intent intent = new Intent(ToolActivtiy.this,ShopDetailsActivity.class);
					// The product id is forwarded as a string extra, not parsed.
					intent.putExtra("id", data.toString());
					startActivity(intent);
				}
			});

			registerHandler("index", new WVJBHandler() {
				public void request(Object data, WVJBResponseCallback callback) {
					String page = data.toString();
					// "next" and "2" both close this screen, and "2" first sets result code 3 for
					// the caller. "app" opens MainActivity on top without finishing this one.
					if (page.equals("next") || page.equals("2")) {
						if (page.equals("2"))
							setResult(3);
						finish();
					}
					if (page.equals("youchu")) {
					}
					if (page.equals("chezhu")) {

					}

					if (page.equals("app")) {
						Intent intent = new Intent(ToolActivtiy.this,
								MainActivity.class);
						startActivity(intent);
					}
				}
			});

			// 拨打电话
			registerHandler("tel", new WVJBHandler() {
				public void request(Object data, WVJBResponseCallback callback) {
					String phone = data.toString();
					Tool tool = new Tool();
					// Dials the number like "telphone", but through a new Tool instance and
					// mContext.
					tool.Phone(phone, mContext);
				}
			});
			// 根据类型进入商家信息
			registerHandler("gotoSup", new WVJBHandler() {
				private String type;
				private String id;

				public void request(Object data, WVJBResponseCallback callback) {

					try {
						// Expects JSON whose obj1 is a numeric id and obj2 a type string. For
						// example, {"obj1":"42","obj2":"1"} starts MerchantDetailsActivity with
						// state "1" and id 42L. The fields live on the handler, so they keep the
						// last values.
						JSONObject jb1 = new JSONObject(data.toString());
						type = jb1.getString("obj2");
						id = jb1.getString("obj1");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(ToolActivtiy.this,MerchantDetailsActivity.class);
					intent.putExtra("state", type);
					intent.putExtra("id", Long.parseLong(id));
					startActivity(intent);
				}
			});
			// 打开信用卡页面
			registerHandler("jump", new WVJBHandler() {
				public void request(Object data, WVJBResponseCallback callback) {
					int type;
					try {
						// Expects JSON with "types", "type" and "memid". For example,
						// {"types":0,"type":2,"memid":"7"} opens a new copy of this activity on
						// state 10 with type 2. A missing key throws, is logged, and starts
						// nothing.
						JSONObject js = new JSONObject(data.toString());
						js.getInt("types");
						type = js.getInt("type");
						String memid = js.getString("memid");
						Intent inte = new Intent();
						inte.setClass(mContext,
								ToolActivtiy.class);
						inte.putExtra("state", 10);
						inte.putExtra("memid",memid);
						inte.putExtra("type", type);
						startActivity(inte);

						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			// Both messages are queued while the client is being built, before any page loads, and
			// their replies are ignored.
			send("A string sent from ObjC before Webview has loaded.",
					new WVJBResponseCallback() {

						@Override
						public void callback(Object data) {
						}
					});

			try {
				callHandler("testJavascriptHandler",new JSONObject("{\"foo\":\"before ready\" }"),new WVJBResponseCallback() {

					@Override
					public void callback(Object data) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			// Removes every child of the page layout, WebView included, so only the no-network
			// background is left.
			layout.removeAllViews();
			layout.setBackgroundResource(R.drawable.car_nonet);

		}

	}
}
