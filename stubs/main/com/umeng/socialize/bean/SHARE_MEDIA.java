package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share platforms (outside share service): the platforms Agent shares to.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QZONE, SINA, TENCENT
}
