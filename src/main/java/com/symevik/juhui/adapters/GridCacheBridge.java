package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

	/**
	 * Forwards the image loader's cache reads and writes, keyed by URL, to holder.bitmapCache.
	 */
	class GridCacheBridge implements ImageLoader.ImageCache {
		final ProductAdapter holder;
		GridCacheBridge(ProductAdapter holder) {
			this.holder = holder;
		}
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			holder.bitmapCache.put(url, bitmap);
		}
		@Override
		public Bitmap getBitmap(String url) {
			return holder.bitmapCache.get(url);
		}
		
	}
