package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Plain stand-in for Umeng share's WeChat Moments content: keeps the image, the thumbnail and the
 * values set on it.
 */
public class CircleShareContent extends BaseShareContent {
	public UMImage thumb;

	public CircleShareContent(UMImage image) {
		super(image);
	}

	public void a(UMImage thumb) {
		this.thumb = thumb;
	}
}
