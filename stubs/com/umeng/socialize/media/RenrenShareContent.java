package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share's Renren content: keeps the image it is made with and the share
 * image and values set on it.
 */
public class RenrenShareContent extends BaseShareContent {
	public UMImage shareImage;

	public RenrenShareContent(UMImage image) {
		super(image);
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
}
