package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

/**
 * Both overrides go to the adapter's 20-entry bitmapCache, keyed by the string argument.
 */
class ImageCacheListener implements com.b.a.a.l.b {

     final RecommendAdapter adapter;

     ImageCacheListener(RecommendAdapter a) {
          adapter = a;
     }

     @Override
     public void a(String s, Bitmap bitmap) {
          adapter.bitmapCache.a(s, bitmap);
     }

     @Override
     public Bitmap a(String s) {
          return adapter.bitmapCache.a(s);
     }
}
