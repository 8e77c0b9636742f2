package com.symevik.juhui.activity;

import android.graphics.Bitmap;

/**
 * Hands both cache calls straight to the activity's bitmapCache, keyed by url.
 */
class DetailImageCacheListener implements com.b.a.a.l.b {
    final ShowDetailActivity activity;

    DetailImageCacheListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String url, Bitmap bitmap) {
        activity.bitmapCache.a(url, bitmap);
    }

    @Override
    public Bitmap a(String url) {
        return activity.bitmapCache.a(url);
    }
}
