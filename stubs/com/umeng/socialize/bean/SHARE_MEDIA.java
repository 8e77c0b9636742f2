package com.umeng.socialize.bean;

/**
 * Plain stand-in for Umeng's share platform enum: the platforms that tools.ShareTools fills content
 * for.
 */
public enum SHARE_MEDIA {
	/**
	 * Only these six are listed. Umeng's enum has many more platforms.
	 */
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, RENREN, SINA
}
