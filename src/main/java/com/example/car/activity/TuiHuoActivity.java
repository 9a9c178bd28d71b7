/*
 * A form for a goods-return reason. The user types a reason, and submit posts it together with the
 * order id from the "id" extra, using params and cilent inherited from BaseActivty. The reply's
 * "str" code decides the outcome: 1 shows a pending-review toast and closes the screen, and any
 * other value shows a failure toast.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiHuoActivity extends BaseActivty {
	private EditText et;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuo);
		initView();
	}

	private void initView() {
		TextView tv = (TextView) findViewById(R.id.tv_right);
		tv.setVisibility(View.INVISIBLE);
		TextView tvCon = (TextView) findViewById(R.id.tv_content);
		et = (EditText) findViewById(R.id.et_about);
		webView = (WebView) findViewById(R.id.tv_about);
		tvCon.setText("退货原因");
		findViewById(R.id.tv_left).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.bt_login).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						String con = et.getText().toString();
						// Only an empty string is rejected, so a reason of spaces alone is still
						// sent.
						if (con.equals("")) {
							showToast("请输入退货原因");
						} else {
							// Defaults to 0 when the extra is absent.
							long id = getIntent().getLongExtra("id", 0);
							params.put("id", id);
							params.put("returngoods", con);
							String url = "http://www.portal.example/api/AppData/OrderReturnGoods";
							cilent.post(url, params, responseHandler);
						}
					}
				});
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String con = new String(responseBody);
			JSONObject jb;
			try {
				jb = new JSONObject(con);
				// A missing "str" key or a body that is not JSON throws, is only logged, and shows
				// no toast.
				long code = jb.getInt("str");
				if (code == 1) {
					showToast("提交成功，等待后台审核");
					finish();
				} else {
					showToast("提交失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}

	};
}
