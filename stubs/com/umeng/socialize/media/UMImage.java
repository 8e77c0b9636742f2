package com.umeng.socialize.media;

import android.content.Context;

/**
 * Plain stand-in for Umeng share's image: keeps the URL or the resource id it is given.
 */
public class UMImage implements UMediaObject {
	public final String url;
	public final int resId;

	public UMImage(Context context, String url) {
		this.url = url;
		this.resId = 0;
	}

	public UMImage(Context context, int resId) {
		this.url = null;
		this.resId = resId;
	}
}
