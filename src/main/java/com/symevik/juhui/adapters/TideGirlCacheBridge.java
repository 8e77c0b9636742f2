package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

	/**
	 * Routes the image loader's cache reads and writes, keyed by URL, to the owning adapter's
	 * imageCache.
	 */
	class TideGirlCacheBridge implements com.b.a.a.l.b {
		final TideGirlAdapter adapter;
		TideGirlCacheBridge(TideGirlAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void a(String url, Bitmap bitmap) {
			adapter.imageCache.a(url, bitmap);
		}
		@Override
		public Bitmap a(String url) {
			return adapter.imageCache.a(url);
		}
		
	}
