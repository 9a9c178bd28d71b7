// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// makes the share controller.
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
