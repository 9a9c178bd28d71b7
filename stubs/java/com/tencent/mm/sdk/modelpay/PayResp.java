// Stand-in for the WeChat SDK (libammsdk, not served by any registry): the answer to a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	/** 5 = COMMAND_PAY_BY_WX */
	@Override
	public int getType() {
		return 5;
	}
}
