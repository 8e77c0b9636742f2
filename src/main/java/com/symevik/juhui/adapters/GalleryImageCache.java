/*
 * Volley image cache that stores and looks up bitmaps in the owning MyViewPagerGalleryAdapter's
 * bitmapCache, so every loader that adapter creates shares one LRU store.
 */
package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

class GalleryImageCache implements ImageLoader.ImageCache{
	final MyViewPagerGalleryAdapter adapter;

	GalleryImageCache(MyViewPagerGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		adapter.bitmapCache.put(key, bitmap);
	}

	@Override
	public Bitmap getBitmap(String key) {
		return adapter.bitmapCache.get(key);
	}
}
