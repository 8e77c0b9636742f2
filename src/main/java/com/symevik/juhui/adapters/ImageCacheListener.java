package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

/**
 * Both overrides go to the adapter's 20-entry bitmapCache, keyed by the string argument.
 */
class ImageCacheListener implements ImageLoader.ImageCache {

     final RecommendAdapter adapter;

     ImageCacheListener(RecommendAdapter a) {
          adapter = a;
     }

     @Override
     public void putBitmap(String s, Bitmap bitmap) {
          adapter.bitmapCache.put(s, bitmap);
     }

     @Override
     public Bitmap getBitmap(String s) {
          return adapter.bitmapCache.get(s);
     }
}
