// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// the content shared to QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
