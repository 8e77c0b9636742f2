package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share's QQ content: keeps the image and the values set on it.
 */
public class QQShareContent extends BaseShareContent {

	public QQShareContent(UMImage image) {
		super(image);
	}
}
