/*
 * Volley image cache for DealingGoodAdapter that stores and looks up bitmaps by URL in the
 * adapter's LRU cache, so every loader the adapter creates shares it.
 */
package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class DealingCacheCallback implements ImageLoader.ImageCache {
    final DealingGoodAdapter adapter;

    DealingCacheCallback(DealingGoodAdapter adapter) {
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
