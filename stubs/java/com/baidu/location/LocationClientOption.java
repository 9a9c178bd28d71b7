// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry):
// location options, which the stand-in LocationClient does not need.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}
}
