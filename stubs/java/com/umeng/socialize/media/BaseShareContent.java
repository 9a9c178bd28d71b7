// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// what one platform would share (text, title, image, link); kept nowhere.
package com.umeng.socialize.media;

public class BaseShareContent {
	public void setShareContent(String text) {
	}

	public void setTitle(String title) {
	}

	public void setShareImage(UMImage image) {
	}

	public void setShareMedia(UMImage image) {
	}

	public void setTargetUrl(String url) {
	}
}
