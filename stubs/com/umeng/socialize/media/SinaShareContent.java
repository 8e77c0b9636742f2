package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share's Sina Weibo content: keeps the image (if any) and the values set
 * on it.
 */
public class SinaShareContent extends BaseShareContent {

	public SinaShareContent() {
		super(null);
	}

	public SinaShareContent(UMImage image) {
		super(image);
	}
}
