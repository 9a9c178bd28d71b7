/*
 * Advances the ImageIndicatorView's pager one page at a time on the main thread. loop schedules
 * the first step after startDelay, and each step reposts itself every interval while enable is
 * true.
 */
package com.example.car.view;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

/**
 * ImageIndicatorView的自动轮播
 */
public class AutoPlayManager {

	private ImageIndicatorView view;
	private boolean enable;
	private long startDelay, interval;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable next = new Runnable() {
		@Override
		public void run() {
			// Returning without reposting ends the chain; after re-enabling, loop must be called
			// again.
			if (!enable) {
				return;
			}
			ViewPager pager = view.viewPager;
			int count = pager.getAdapter().getCount();
			if (count > 0) {
				// Wraps after the last page, e.g. with 3 pages 2 goes to 0; the pager must have an
				// adapter by then.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoPlayManager(ImageIndicatorView view) {
		this.view = view;
	}

	public void setBroadcastEnable(boolean enable) {
		this.enable = enable;
	}

	public void setBroadcastTimeIntevel(long startDelay, long interval) {
		this.startDelay = startDelay;
		this.interval = interval;
	}

	public void loop() {
		// Clears a pending step so repeated loop calls don't run side by side.
		handler.removeCallbacks(next);
		handler.postDelayed(next, startDelay);
	}
}
