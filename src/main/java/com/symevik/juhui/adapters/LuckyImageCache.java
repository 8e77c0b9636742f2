package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

/**
 * Holds no storage of its own; every read and write goes to the owning adapter's bitmapCache.
 */
class LuckyImageCache implements com.b.a.a.l.b {
	final LuckyRecordAdapter adapter;

	LuckyImageCache(LuckyRecordAdapter adapter) {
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
