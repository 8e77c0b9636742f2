package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Plain stand-in for Umeng share's WeChat Moments content: keeps the image it is made with and the
 * share image and values set on it.
 */
public class CircleShareContent extends BaseShareContent {
	public UMImage shareImage;

	public CircleShareContent(UMImage image) {
		super(image);
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
}
