/*
 * Carries the generic type List<BannerImage> so Gson can parse a banner JSON array into typed
 * beans.
 */
package com.symevik.juhui.activity;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.BannerImage;

import java.util.List;

class BannerListTypeToken extends TypeToken<List<BannerImage>> {
    final BannerLoadListener listener;

    BannerListTypeToken(BannerLoadListener bannerLoadListener) {
        listener = bannerLoadListener;
    }
}
