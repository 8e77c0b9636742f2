/*
 * Lets Volley's ImageLoader store and find images in the bitmapCache of ShowDetailActivity. A
 * picture fetched once on that screen is then reused from there.
 */
package com.symevik.juhui.activity;

import android.graphics.Bitmap;
import com.android.volley.toolbox.ImageLoader;

/**
 * Hands both cache calls straight to the activity's bitmapCache, keyed by url.
 */
class DetailImageCache implements ImageLoader.ImageCache {
    final ShowDetailActivity activity;

    DetailImageCache(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        activity.bitmapCache.put(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return activity.bitmapCache.get(url);
    }
}
