// Stand-in for the JPush Android SDK (not served by any registry): the app's calls do nothing,
// since no push service runs here; no message or notification ever arrives.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAlias(Context context, int sequence, String alias) {
	}

	public static void setTags(Context context, int sequence, Set<String> tags) {
	}

	public static void clearAllNotifications(Context context) {
	}
}
