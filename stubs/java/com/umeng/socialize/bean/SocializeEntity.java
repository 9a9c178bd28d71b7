// Stand-in for the Umeng social SDK v4 (com.umeng.socialize, not served by any registry): nothing is shared;
// the shared item a share listener is told about.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
