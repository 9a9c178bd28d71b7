// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// the content shared to a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
