// Stand-in for the byl wheel date picker (com.byl.datepicker.wheelview, not served by any registry):
// told when the user starts and finishes moving a WheelView.
package com.byl.datepicker.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
