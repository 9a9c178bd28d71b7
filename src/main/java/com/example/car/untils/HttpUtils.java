/*
 * Opens the URL on the calling thread, decodes the stream into a Bitmap and closes the stream; an
 * IOException is logged and gives null.
 */
package com.example.car.untils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 同步下载图片 (在子线程中调用), 失败返回null
 */
public class HttpUtils {

	public static Bitmap loadImage(String url) {
		try (InputStream in = new URL(url).openStream()) {
			// decodeStream also gives null when the bytes are not an image.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
