/*
 * Lets a signed-in user post a topic with a title, a body and up to three images. Tapping an image
 * slot records its number in index and opens the photo-source dialog from the base class. After
 * cropping, the base class calls UpdateImgUI, which fills the recorded slot and stores the image
 * string for the post. The header's right button checks the input, builds the shared request
 * params and posts them. Its listener is removed while the request runs and restored by the
 * response handler unless the post succeeds.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.untils.EmojiFilter;
import com.example.car.untils.SharePerUntils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends PublishPhotoBaseActivity implements
		View.OnClickListener {
	private EditText etTitle, etCon;
	TextView tvPub;
	List<ImageView> imgList = new ArrayList<ImageView>();
	List<TextView> deleteLv = new ArrayList<TextView>();
	/**
	 * Holds -1 until a slot is tapped; UpdateImgUI only acts on 1, 2 or 3, so an image result
	 * before any tap changes no slot.
	 */
	int index = -1;
	private ImageView img1, img2, img3;
	/**
	 * Each slot keeps an empty string until an image is chosen, and these values are sent as-is,
	 * so unused slots post empty fields.
	 */
	String Simg1 = "", Simg2 = "", Simg3 = "";
	private final String reg = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	private Pattern pattern = Pattern.compile("^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		initView();
	}

	private void initView() {
		etTitle = (EditText) findViewById(R.id.et_publish_title);
		etCon = (EditText) findViewById(R.id.et_publish_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_content)).setText("发表主题");
		tvPub = (TextView) findViewById(R.id.tv_right);
		tvPub.setOnClickListener(this);
		tvPub.setText("发表");

		img1 = (ImageView) findViewById(R.id.img_publish_img1);
		img2 = (ImageView) findViewById(R.id.img_publish_img2);
		img3 = (ImageView) findViewById(R.id.img_publish_img3);
		imgList.add(img1);
		imgList.add(img2);
		imgList.add(img3);
		for (int i = 0; i < imgList.size(); i++) {
			imgList.get(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.img_publish_img1:
			// The slot number is read back in UpdateImgUI when the cropped image arrives, after
			// the dialog and the camera or gallery round trip.
			index = 1;
			dialog.show();
			break;
		case R.id.img_publish_img2:
			index = 2;
			dialog.show();
			break;
		case R.id.img_publish_img3:
			index = 3;
			dialog.show();
			break;
		case R.id.tv_right:
			String title = etTitle.getText().toString();
			String con = etCon.getText().toString();
			// Checks run in order (title, content, emoji, login), and the first failure shows a
			// toast and returns before anything is sent; only an exactly empty string fails, so
			// whitespace passes.
			if (title.equals("")) {
				showToast("请输入标题");
				return;
			}
			if (con.equals("")) {
				showToast("请输入内容");
				return;
			}
			if (EmojiFilter.containsEmoji(con)
					|| EmojiFilter.containsEmoji(title)) {
				showToast("不支持表情输入");
				return;
			}
			long userid = new SharePerUntils().getUsertId(this);
			// A stored user id of 0 counts as not logged in, so the login screen opens instead of
			// posting.
			if (userid == 0) {
				showToast("还没有登录呢，先去登录吧");
				Intent i = new Intent(this, LoginActivity.class);
				startActivity(i);
				return;
			}
			String publishUrl = "http://www.carapp.example/api/AppData/PublishTheme";
			// params comes from the base activity, so the same keys are set again on each submit.
			params.put("memid", userid);
			params.put("title", title);
			params.put("contents", con);
			String type = new SharePerUntils().getUser(mContext);//该处是获取的用户类型，判断是否是认证用户
			Log.i("","--type"+type);
			// Only user type "2" maps to carstate "1"; every other value is sent as "0".
			if(type.equals("2")){
				type="1";
				}else{
					type="0";
					}
			params.put("carstate", type);
			params.put("img1", Simg1);
			params.put("img2", Simg2);
			params.put("img3", Simg3);
			cilent.post(publishUrl, params, responseHandler);
			// Detaching the listener blocks repeat submits until the handler re-attaches it on
			// failure, bad JSON or a non-1 result.
			tvPub.setOnClickListener(null);
			dialogs.setMessage("正在发表，请稍等");
			break;
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			dialogs.dismiss();
			String json = new String(responseBody);

			try {
				JSONObject obj = new JSONObject(json);
				// A "str" value of 1 means success: the screen closes and the server's msg is
				// shown; otherwise msg is shown and the button is re-enabled.
				long mark = obj.getInt("str");
				String cons = obj.getString("msg");
				if (mark == 1) {
					finish();
					tools.Keyboard(PublishActivity.this);
					showToast(cons);
				} else {
					showToast(cons);
					tvPub.setOnClickListener(PublishActivity.this);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				tvPub.setOnClickListener(PublishActivity.this);
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// On a network or HTTP failure, the loading dialog closes and the button works again,
			// with no message shown.
			dialogs.dismiss();
			tvPub.setOnClickListener(PublishActivity.this);
		}
	};

	@Override
	public void UpdateImgUI(Bitmap bmp, String str) {
		// Example: tapping slot 1 and picking a photo puts it in img1, stores its string in Simg1
		// and shows img2, so slots open one after another; slot 3 opens nothing further.
		if (index == 1) {
			img1.setImageBitmap(bmp);
			img1.setTag("1");
			Simg1 = str;
			img2.setVisibility(View.VISIBLE);
		} else if (index == 2) {
			img2.setImageBitmap(bmp);
			img2.setTag("2");
			img3.setVisibility(View.VISIBLE);
			Simg2 = str;
		} else if (index == 3) {
			img3.setImageBitmap(bmp);
			img3.setTag("3");
			Simg3 = str;
		}
	}

}
