package com.umeng.socialize.bean;

/**
 * Plain stand-in for Umeng's share platform enum under its obfuscated name: the platforms that
 * tools.ShareTools fills content for.
 */
public enum g {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, RENREN, SINA
}
