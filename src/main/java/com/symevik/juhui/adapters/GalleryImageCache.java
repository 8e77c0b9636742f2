package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

/**
 * Holds no storage of its own, so cached entries live only as long as the owning gallery adapter's
 * bitmapCache.
 */
class GalleryImageCache implements com.b.a.a.l.b{
	final MyViewPagerGalleryAdapter adapter;

	GalleryImageCache(MyViewPagerGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String key, Bitmap bitmap) {
		adapter.bitmapCache.a(key, bitmap);
	}

	@Override
	public Bitmap a(String key) {
		return adapter.bitmapCache.a(key);
	}
}
