/*
 * Shows the preview of a Camera the caller supplies on this SurfaceView. The surface is bound when
 * it is created. Each size change restarts the preview in portrait with the frame and autofocus
 * callbacks attached.
 */
package com.example.car.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 扫码用的相机预览
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private Camera mCamera;
	private Camera.PreviewCallback previewCallback;
	private Camera.AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb,
			Camera.AutoFocusCallback autoFocusCb) {
		super(context);
		mCamera = camera;
		previewCallback = previewCb;
		autoFocusCallback = autoFocusCb;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Stopping first lets orientation and callback be set afresh on every change.
		mCamera.stopPreview();
		mCamera.setDisplayOrientation(90);
		mCamera.setPreviewCallback(previewCallback);
		mCamera.startPreview();
		// Autofocus needs a running preview, so it comes after startPreview.
		mCamera.autoFocus(autoFocusCallback);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
