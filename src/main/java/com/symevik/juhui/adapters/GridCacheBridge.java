package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

	/**
	 * Forwards the image loader's cache reads and writes, keyed by URL, to adapter.bitmapCache.
	 */
	class GridCacheBridge implements ImageLoader.ImageCache {
		final ProductAdapter adapter;
		GridCacheBridge(ProductAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			adapter.bitmapCache.put(url, bitmap);
		}
		@Override
		public Bitmap getBitmap(String url) {
			return adapter.bitmapCache.get(url);
		}
		
	}
