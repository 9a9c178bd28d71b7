// Stand-in for the Alipay SDK (not served by any registry): no payment is made; pay() answers,
// as Alipay does when the user backs out, with resultStatus 6001 (cancelled, i.e. unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Called off the main thread; blocks until Alipay answers. */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
