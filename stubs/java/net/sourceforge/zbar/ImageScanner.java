// Stand-in for the ZBar Android SDK (net.sourceforge.zbar, not served by any registry):
// hands the decoding of a Y800 frame to zxing core (MultiFormatReader) and keeps what it found.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class ImageScanner {
	private SymbolSet results = new SymbolSet();

	/** ZBar's scan density has no zxing counterpart: zxing reads the whole frame. */
	public void setConfig(int symbology, int config, int value) {
	}

	/** Returns the number of codes found in the image (zxing finds at most one). */
	public int scanImage(Image image) {
		results = new SymbolSet();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
				0, 0, image.width, image.height, false);
		try {
			results.add(new Symbol(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText()));
		} catch (NotFoundException e) {
			// nothing readable in this frame
		}
		return results.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
