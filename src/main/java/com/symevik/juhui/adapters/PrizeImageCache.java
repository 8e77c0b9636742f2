package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

/**
 * Holds no storage of its own; every read and write goes to the owning PrizeAdapter's bitmapCache.
 */
class PrizeImageCache implements com.b.a.a.l.b {
	final PrizeAdapter adapter;

	PrizeImageCache(PrizeAdapter adapter) {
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
