/*
 * Lets a subclass get a square-cropped image, from the camera or the gallery, as a Bitmap plus a
 * Base64 string passed to UpdateImgUI. initView builds a bottom-anchored chooser dialog. Its
 * camera option starts request 1 and its gallery option starts request 2. onActivityResult sends
 * request 1 to crop2 (request 10) and request 2 to crop (request 5), and decodes the crop output
 * when 5 or 10 returns. imageUri and cutImageUri carry state between these steps and are saved and
 * restored across activity recreation.
 */
package com.example.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.car.untils.Car;
import com.example.car.untils.Tool;
import com.example.car.view.LoadingDialog;
import com.taldatec.yf.car.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件名称：PhotoBaseActivity
 * 描    述：拍照或从相册选图并裁剪的基础Activity
 * 
 */
public abstract class PhotoBaseActivity extends BaseActivty {
	
	
	/** 临时文件夹目录 */
	public static final String

	TEMP_IMG_PATH = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "carapp/image/";
	/**
	 * File URI the camera app writes the photo to; request 1's result reads it back instead of the
	 * returned intent.
	 */
	private Uri imageUri;
	/**
	 * Bare file path, with no scheme, where the crop output is written; set by crop and crop2 and
	 * decoded when request 5 or 10 returns.
	 */
	private String cutImageUri;
	/** 裁剪图片保存路径 */
	public String imagePath = Car.path_sdcard + File.separator
			+ "carapp/";
	public Dialog dialog;// 选择图片对话框
	public TextView photoGraph, photo;
	private Bitmap bitmap;
	public String dst = null;
	public String path = "";
	LoadingDialog dialogs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogs = new LoadingDialog(this);
		initView();
		// The activity can be recreated while the camera or crop app is in front; restoring both
		// fields lets the pending result still find its files.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
			cutImageUri = savedInstanceState.getString("cutImageUri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
		outState.putString("cutImageUri", cutImageUri);
	}

	/**
	 * 作用：控件初始化
	 */
	private void initView() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.dialog_activity_usersetting_picture, null);
		photoGraph = (TextView) popView.findViewById(R.id.dialog_photo);
		photoGraph.setTextColor(Color.parseColor("#1c4fcc"));
		photo = (TextView) popView.findViewById(R.id.dialog_collect);
		dialog = new Dialog(this, R.style.myActivity);// 创建Dialog并设置样式主题
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setContentView(popView);// 设置布局
		TextView tv = (TextView) popView.findViewById(R.id.qu);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.verticalMargin = (float) 0.0;
		p.x = 0;
		// Setting y to the full display height pushes the dialog to the bottom edge, and
		// MATCH_PARENT width makes it span the screen.
		p.y = getWindowManager().getDefaultDisplay().getHeight();
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.dimAmount = 0;
		dialogWindow.setAttributes(p);
		dialog.onWindowAttributesChanged(p);
		dialog.setCanceledOnTouchOutside(true);
		photoGraph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both directories are created before capture, so the crop step can later write
				// into imagePath.
				Car.create(imagePath);
				Car.create(TEMP_IMG_PATH);
				dialog.dismiss();
				// The name has a resolution of seconds (yyMMddHHmmss), so two captures in the same
				// second share one file.
				imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory().getAbsolutePath(),
						new SimpleDateFormat("yyMMddHHmmss")
								.format(new Date()) + ".jpg"));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra("orientation", 0);
				startActivityForResult(intent, 1);
			}
		});
		photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, 2);
			}
		});
	}

	/**
	 * 描述 ：回调处理
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled capture, pick or crop falls through with no UI
		// update and without calling super.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				// Only the gallery result needs data; the camera result is found through imageUri
				// because the photo went to EXTRA_OUTPUT.
				if (data != null) {

					Uri uri = data.getData();
					crop(uri, 5);
				}
			}

			if (requestCode == 1) {
				crop2(imageUri, 10);
			}
			if (requestCode == 10) {

				// decodeFile gives null when the crop app wrote no readable file at cutImageUri.
				Bitmap bitmap = BitmapFactory.decodeFile(cutImageUri);

				String str = Tool.Bitmap2StrByBase64(bitmap);
				UpdateImgUI(bitmap, str);
			}
			if (requestCode == 5) {

				Bitmap bitmap = BitmapFactory.decodeFile(cutImageUri);

				String str = Tool.Bitmap2StrByBase64(bitmap);
				UpdateImgUI(bitmap, str);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 作用：裁剪图片
	 */
	private void crop(Uri uri, int requestCode) {

		// Requests a 1:1 crop scaled to 1400x1400. return-data false means the image comes back
		// only as the JPEG file at EXTRA_OUTPUT, not inside the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1400);
		intent.putExtra("outputY", 1400);
		intent.putExtra("scale", true);
		// Epoch milliseconds keep each crop file name distinct.
		cutImageUri = imagePath + new Date().getTime() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.parse("file://" + cutImageUri));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, 5);

	}

	/**
	 * 作用：裁剪图片
	 */
	private void crop2(Uri uri, int requestCode) {

		// Same crop setup as crop, but the result comes back under request 10.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1400);
		intent.putExtra("outputY", 1400);
		intent.putExtra("scale", true);
		cutImageUri = imagePath + new Date().getTime() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.parse("file://" + cutImageUri));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, 10);

	}

	/**
	 * 作用：将输入流读取成byte数组
	 */
	public static byte[] getBytes(InputStream is) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; an empty stream gives an empty array,
		// and the input stream is left open for the caller.
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = is.read(buffer)) != -1) {
			outstream.write(buffer, 0, len);
		}
		outstream.close();
		return outstream.toByteArray();
	}

	/**
	 * 作用：拍照或者相册后调用的方法
	 */
	public abstract void UpdateImgUI(Bitmap bmp, String str);
}
