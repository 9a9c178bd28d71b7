// Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, not served by any registry):
// the legend's settings; the stand-in chart draws no legend.
package com.github.mikephil.charting.utils;

public class Legend {
	public enum LegendPosition {
		BELOW_CHART_CENTER
	}

	public void setPosition(LegendPosition position) {
	}

	public void setXEntrySpace(float space) {
	}

	public void setYEntrySpace(float space) {
	}

	public void setTextColor(int color) {
	}
}
