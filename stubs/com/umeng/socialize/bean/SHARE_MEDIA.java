/* Stand-in for Umeng share (com.umeng.socialize), written for this project: the share platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE
}
