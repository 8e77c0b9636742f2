package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Plain stand-in for Umeng share's WeChat content: keeps the values set on it.
 */
public class WeiXinShareContent extends BaseShareContent {

	public WeiXinShareContent() {
		super(null);
	}
}
