// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): no positioning is done;
// start() reports the position set in the system properties baidu.location.lat / baidu.location.lng (default: 西安).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	/** Reports one fix to the listeners, on the main thread. */
	public void start() {
		final BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("baidu.location.lat", "34.2658")),
				Double.parseDouble(System.getProperty("baidu.location.lng", "108.9541")));
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	/** A fix not yet delivered is dropped. */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
