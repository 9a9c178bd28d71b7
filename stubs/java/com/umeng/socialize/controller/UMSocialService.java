// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// the share board is a plain dialog listing the configured platforms, and choosing one shares nothing.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		String[] names = new String[config.getPlatforms().size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = config.getPlatforms().get(i).toString();
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, null).show();
	}

	public void setShareMedia(BaseShareContent content) {
	}

	/** The listener is never called, since nothing is shared. */
	public void registerListener(SnsPostListener listener) {
	}
}
