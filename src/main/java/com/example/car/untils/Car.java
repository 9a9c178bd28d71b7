/*
 * Gives the external storage root as a static path, and makes a directory together with any
 * missing parents through mkdirs.
 */
package com.example.car.untils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡路径和建目录
 */
public class Car {
	public static String path_sdcard = Environment.getExternalStorageDirectory().getPath();

	public static void create(String dir) {
		new File(dir).mkdirs();
	}
}
