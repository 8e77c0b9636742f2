package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

	/**
	 * Forwards the image loader's cache reads and writes, keyed by URL, to holder.imageView.
	 */
	class GridCacheBridge implements com.b.a.a.l.b {
		final ViewHolder holder;
		GridCacheBridge(ViewHolder holder) {
			this.holder = holder;
		}
		@Override
		public void a(String url, Bitmap bitmap) {
			holder.imageView.a(url, bitmap);
		}
		@Override
		public Bitmap a(String url) {
			return holder.imageView.a(url);
		}
		
	}
