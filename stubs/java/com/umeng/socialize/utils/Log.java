// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): its log, written to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
