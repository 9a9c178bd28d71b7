// Stand-in for the AndroidEventBus library (org.simple.eventbus, not served by any registry):
// a small working bus that calls registered @Subscriber methods by tag and parameter type, on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private static final EventBus DEFAULT = new EventBus();
	private final List<Object> subscribers = new ArrayList<Object>();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public void register(Object subscriber) {
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	/** Calls every registered method tagged with tag whose one parameter accepts event (an int takes an Integer). */
	public void post(final Object event, final String tag) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					post(event, tag);
				}
			});
			return;
		}
		// A copy, so a subscriber may unregister while the event is delivered.
		for (Object target : subscribers.toArray()) {
			for (Method method : target.getClass().getMethods()) {
				Subscriber subscriber = method.getAnnotation(Subscriber.class);
				Class<?>[] types = method.getParameterTypes();
				if (subscriber == null || !subscriber.tag().equals(tag) || types.length != 1
						|| !MethodType.methodType(types[0]).wrap().returnType().isInstance(event)) {
					continue;
				}
				try {
					method.setAccessible(true);
					method.invoke(target, event);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
