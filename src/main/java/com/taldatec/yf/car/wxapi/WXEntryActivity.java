/*
 * Supplies the WeChat callback entry activity, taking all of its behaviour unchanged from the
 * Umeng WXCallbackActivity base class.
 */
package com.taldatec.yf.car.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
