/*
 * Backs Volley's ImageLoader with TideGirlAdapter.imageCache, storing and fetching bitmaps by URL
 * so repeat requests for a thumbnail are served from memory.
 */
package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

	class TideGirlCacheBridge implements ImageLoader.ImageCache {
		final TideGirlAdapter adapter;
		TideGirlCacheBridge(TideGirlAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			adapter.imageCache.put(url, bitmap);
		}
		@Override
		public Bitmap getBitmap(String url) {
			return adapter.imageCache.get(url);
		}
		
	}
