package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share's QZone content: keeps the image and the values set on it.
 */
public class QZoneShareContent extends BaseShareContent {

	public QZoneShareContent(UMImage image) {
		super(image);
	}
}
