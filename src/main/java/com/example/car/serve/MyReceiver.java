/*
 * Handles push broadcasts: on a received message or notification it saves the red-dot flag and
 * posts a "red" event; any other action is ignored.
 */
package com.example.car.serve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.car.untils.SharePerUntils;

import org.simple.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的广播: 收到消息或通知时记下并显示红点
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
				|| JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
			// Saved first, so a screen opened later can read the flag from preferences, while the
			// event reaches screens already listening.
			new SharePerUntils().setIsRed(context, 1);
			EventBus.getDefault().post(1, "red");
		}
	}

	public static void clearAllNotifications(Context context) {
		JPushInterface.clearAllNotifications(context);
	}
}
