/*
 * Scans QR codes or barcodes from the camera preview with ZBar and routes each new code by its
 * first character and by the member-card or coupon mode picked in the radio group. A member-card
 * code matching the mode stops the preview and opens StoreUserCilpActivity with the code's id. A
 * coupon code matching the mode is looked up on the server, and responseHandler opens the same
 * screen with the coupon entity if it is unused and belongs to this store. The camera is released
 * in onPause and reopened with a fresh preview view in onResume. The field con holds the last
 * handled code, so one code held in view is acted on only once.
 */
package com.example.car.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.example.car.entity.StoreUserCilopBean;
import com.example.car.entity.StoreUserCilopBean.DataEntity;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.CameraPreview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.apache.http.Header;

public class StoreScanActivity extends BaseActivty  {

	private Camera mCamera;
	private CameraPreview mPreview;
	private Handler autoFocusHandler;
	ImageScanner scanner;
	/**
	 * Last code string acted on; resetting it to "aa" lets the same code be handled again after a
	 * mode switch or a failed request.
	 */
	private String con = "aa";
	private String Cilpid;
	/**
	 * Scan mode set by the radio group: 0 for member card, 1 for coupon.
	 */
	public int state = 0;

	private boolean barcodeScanned = false;
	/**
	 * Cleared whenever the camera is stopped or released, so the delayed autofocus runnable stops
	 * re-arming itself.
	 */
	private boolean previewing = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erweima);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		autoFocusHandler = new Handler();
		mCamera = getCameraInstance();

		/* Instance barcode scanner */
		scanner = new ImageScanner();
		// ZBar scans every third column and row of each frame, which trades some accuracy for
		// speed.
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);

		// The preview view is built around the current camera and both callbacks, so it must be
		// rebuilt whenever the camera object is replaced.
		mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
		FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
		preview.addView(mPreview);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_store_user);
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Clearing the last code means a code already shown under the old mode is
				// processed again under the new one.
				con = "aa";
				switch (checkedId) {
				case R.id.rb_user_vip:
					state = 0;
					break;
				case R.id.rb_user_coupon:
					state = 1;
					break;

				default:
					break;
				}
				
			}
		});

		findViewById(R.id.tv_left).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Release the camera so other apps can use it while this screen is paused; onResume
		// reopens it.
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		// After onPause mCamera is null, so a new camera is opened and the old preview view, which
		// still refers to the released camera, is swapped for a new one.
		if (mCamera == null) {
			mCamera = getCameraInstance();
			previewing = true;
			FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
			preview.removeView(mPreview);
			mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
			preview.addView(mPreview);
		}
	}

	/**
	 * Returns null when the camera cannot be opened, since the exception is swallowed.
	 */
	public static Camera getCameraInstance() {
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {
		}
		return c;
	}

	private void releaseCamera() {
		if (mCamera != null) {
			previewing = false;
			// The preview callback is cleared before release so no further frames reach previewCb
			// for a dead camera.
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

	
	
	private Runnable doAutoFocus = new Runnable() {
		public void run() {
			if (previewing)
				mCamera.autoFocus(autoFocusCB);
		}
	};

	Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Parameters parameters = camera.getParameters();
			Size size = parameters.getPreviewSize();

			// Y800 is single-channel greyscale; ZBar reads the first width*height bytes of the
			// frame as luminance.
			Image barcode = new Image(size.width, size.height, "Y800");
			barcode.setData(data);

			int result = scanner.scanImage(barcode);

			// scanImage returns the number of symbols found, so zero means nothing was decoded in
			// this frame.
			if (result != 0) {
				SymbolSet syms = scanner.getResults();
				String resultString ="";
				// When several symbols are found, only the last one's data is kept.
				for (Symbol sym : syms) {
					
					  resultString = sym.getData().toString();

					barcodeScanned = true;
				}
				// Skips frames that decode to the code already handled, so a code held in front of
				// the camera does not repeat the toast or the request.
				if (!con.equals(resultString)) {
					con = resultString;
					Log.i("", "--con" + con);
					Toast.makeText(StoreScanActivity.this, resultString, 1000)
							.show();
					// The first character tells the code type: 1 member card, 2 coupon
					String codeType = resultString.substring(0, 1);
					// Drops the first two characters, e.g. "1-4711" gives the id "4711".
					Cilpid = String.valueOf(resultString.subSequence(2,
							resultString.length()));
					// A code whose type does not match the selected mode only shows a toast asking
					// the user to switch tabs; con keeps the code, so switching resets it and the
					// next frame is handled.
					if (codeType.equals("1") && state==1) {
						showToast("请切换至会员卡");
					} else if (codeType.equals("2") && state==0) {
						showToast("请切换至优惠券");
					} else if(codeType.equals("1") && state==0){
						// Stop frames before leaving so no further scans fire while the next
						// activity starts.
						previewing = false;
						mCamera.setPreviewCallback(null);
						mCamera.stopPreview();
						Intent intent = new Intent();
						intent.setClass(StoreScanActivity.this,
								StoreUserCilpActivity.class);
						intent.putExtra("id", Cilpid);
						intent.putExtra("state", state);
						startActivity(intent);
						finish();
					} else if (codeType.equals("2") && state==1) {
						
						// Coupon codes are checked on the server first; the outcome arrives in
						// responseHandler.
						params.put("id", Cilpid);
						String url = "http://www.carstore.example/api/AppData/SweepCoupons";
						cilent.post(url, params, responseHandler);
					}
					else if (codeType.equals("2") && codeType.equals("1")) {
					
					}
					else{
						showToast("重新换张试试吧");
					}

				}

			}

		}
	};

	// Mimic continuous auto-focusing
	Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			// Each finished focus schedules the next one 1000 ms later, and doAutoFocus
			// re-triggers autofocus only while previewing is true.
			autoFocusHandler.postDelayed(doAutoFocus, 1000);
		}
	};
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		private String price;
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			
			
			Gson gson = new Gson();
			Type type = new TypeToken<StoreUserCilopBean>(){}.getType();
			StoreUserCilopBean bean = gson.fromJson(json, type);
			// A str of "1" marks a successful lookup; only the first data entry is used.
			if(bean.getStr().equals("1")){
				DataEntity entity = bean.getData().get(0);
				String prices = entity.getPrice();
				// Drops the last five characters of the price string, e.g. a 9-character string
				// keeps its first 4.
				price = prices.substring(0, prices.length()-5);
				// This local state is the coupon's status from the server, not the scan-mode
				// field; "0" means usable, "1" already used, anything else expired.
				String state = entity.getSrtstatus();
				
				if(state.equals("0")){
					
					String sup_id = entity.getSup_id();
					String ownSupId = String.valueOf(new SharePerUntils().getSupId(mContext));
					
					// Coupons issued for another store id than the one stored for this device are
					// rejected.
					if(!sup_id.equals(ownSupId)){
						
						showToast("本店无此优惠券");
					}
					else{
						previewing = false;
						mCamera.setPreviewCallback(null);
						mCamera.stopPreview();
						Intent intent = new Intent();
						intent.setClass(StoreScanActivity.this,
								StoreUserCilpActivity.class);
						intent.putExtra("state", 1);
						Bundle bundle = new Bundle();
						bundle.putSerializable("entity", entity);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
						
					}
				}
				else if(state.equals("1")){
					showToast("优惠券已使用");
				}
				else{
					showToast("优惠券已过期");
				}
				
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Resetting con lets the same coupon code be retried on the next frame.
			con = "aa";
			showToast("数据请求失败");
		}
	};

}
