package com.symevik.juhui.adapters;

import android.graphics.Bitmap;

import com.b.a.a.l;

/**
 * Forwards both calls to the owning adapter's bitmapCache, so all loaders that adapter creates
 * share the same entries.
 */
class HistoryCacheCallback implements l.b {
    final HistoryLuckyAdapter adapter;

    HistoryCacheCallback(HistoryLuckyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String s, Bitmap bitmap) {
        adapter.bitmapCache.a(s, bitmap);
    }

    @Override
    public Bitmap a(String url) {
        return adapter.bitmapCache.a(url);
    }
}
