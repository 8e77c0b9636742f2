package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

	/**
	 * Forwards the image loader's cache reads and writes, keyed by URL, to holder.bitmapCache.
	 */
	class GridCacheBridge implements com.b.a.a.l.b {
		final ProductAdapter holder;
		GridCacheBridge(ProductAdapter holder) {
			this.holder = holder;
		}
		@Override
		public void a(String url, Bitmap bitmap) {
			holder.bitmapCache.a(url, bitmap);
		}
		@Override
		public Bitmap a(String url) {
			return holder.bitmapCache.a(url);
		}
		
	}
