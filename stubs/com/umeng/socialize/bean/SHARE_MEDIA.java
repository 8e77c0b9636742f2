package com.umeng.socialize.bean;

/**
 * Plain stand-in for Umeng's share platform enum under its real name; the same platforms as
 * {@link g}, which a post reports under either name.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, RENREN, SINA
}
