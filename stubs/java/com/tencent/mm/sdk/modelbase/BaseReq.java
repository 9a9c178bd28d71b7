// Stand-in for the WeChat SDK (libammsdk, not served by any registry): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
