/*
 * Common base for the app's screens. Each instance registers itself with the ActivityManager
 * singleton and creates its own loading dialog, HTTP client and request params in onCreate, so
 * subclasses must call super.onCreate before using them.
 */
package com.example.car.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.example.car.golbal.RequestUrl;
import com.example.car.untils.Tool;
import com.example.car.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class BaseActivty extends FragmentActivity
		implements RequestUrl {

	public ActivityManager managers;
	public AsyncHttpClient cilent;
	public RequestParams params;
	public Context mContext;
	LoadingDialog dialog;
	Tool tools;

	public BaseActivty() {
		managers = ActivityManager.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new LoadingDialog(this);
		managers.pushOneActivity(this);
		mContext = this;
		tools = new Tool();
		// requestWindowFeature must run before content is set; subclasses call setContentView only
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		cilent = new AsyncHttpClient();
		params = new RequestParams();
	}

	public void showToast(String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
	}

}
