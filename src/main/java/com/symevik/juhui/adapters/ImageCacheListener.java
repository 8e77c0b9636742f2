/*
 * Lets Volley's ImageLoader store and look up bitmaps in RecommendAdapter's LruCache, keyed by
 * whatever string Volley passes.
 */
package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

class ImageCacheListener implements ImageLoader.ImageCache {

     final RecommendAdapter adapter;

     ImageCacheListener(RecommendAdapter adapter) {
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
