// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// a platform's app id and key, which nothing uses.
package com.umeng.socialize.sso;

public class UMSsoHandler {
	public void addToSocialSDK() {
	}
}
