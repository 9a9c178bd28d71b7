package org.simple.eventbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
	public static class Receiver {
		final List<String> calls = new ArrayList<String>();

		@Subscriber(tag = "red")
		public void red(int state) {
			calls.add("red " + state);
		}

		@Subscriber(tag = "red")
		public void redText(String text) {
			calls.add("redText " + text);
		}

		@Subscriber(tag = "des")
		public void des(int i) {
			calls.add("des " + i);
		}

		public void untagged(int i) {
			calls.add("untagged " + i);
		}
	}

	@Test
	public void postCallsTheMethodsWithTheTagWhoseParameterTakesTheEvent() {
		Receiver receiver = new Receiver();
		EventBus.getDefault().register(receiver);
		EventBus.getDefault().post(2, "red"); // an Integer reaches red(int), not redText(String)
		EventBus.getDefault().post("x", "red");
		EventBus.getDefault().post(3, "sucess"); // nobody has this tag
		EventBus.getDefault().unregister(receiver);
		EventBus.getDefault().post(1, "red");
		assertEquals(Arrays.asList("red 2", "redText x"), receiver.calls);
	}

	@Test
	public void postFromAnotherThreadIsDeliveredOnTheMainThread() throws InterruptedException {
		Receiver receiver = new Receiver();
		EventBus.getDefault().register(receiver);
		Thread poster = new Thread(() -> EventBus.getDefault().post(1, "des"));
		poster.start();
		poster.join();
		assertEquals(0, receiver.calls.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("des 1"), receiver.calls);
		EventBus.getDefault().unregister(receiver);
	}
}
