package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share's Renren content: keeps the image, the thumbnail and the values
 * set on it.
 */
public class RenrenShareContent extends BaseShareContent {
	public UMImage thumb;

	public RenrenShareContent(UMImage image) {
		super(image);
	}

	public void a(UMImage thumb) {
		this.thumb = thumb;
	}
}
