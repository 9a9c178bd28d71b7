// Stand-in for the ZBar Android SDK (net.sourceforge.zbar, not served by any registry):
// a frame to scan; only "Y800" (one grey byte a pixel, as the Y plane of an NV21 preview frame) is read.
package net.sourceforge.zbar;

public class Image {
	final int width, height;
	byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
