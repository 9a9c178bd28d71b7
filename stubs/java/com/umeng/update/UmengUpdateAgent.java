// Stand-in for the Umeng update SDK (com.umeng.update, not served by any registry): there is never a newer
// version, and the real agent shows nothing when there is none; the check is written to the log.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
		android.util.Log.i("UmengUpdateAgent", "no update");
	}
}
