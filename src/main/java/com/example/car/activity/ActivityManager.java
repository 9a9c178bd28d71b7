/*
 * Keeps one shared stack of opened activities; finishAllActivity finishes each in push order and
 * then empties it, the only place entries are ever dropped.
 */
package com.example.car.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * 保存打开过的Activity，退出程序时全部关闭
 */
public class ActivityManager {

	private static ActivityManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void pushOneActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		// Cleared after the loop, because removing entries during the for-each would make the
		// iterator throw.
		activityStack.clear();
	}
}
