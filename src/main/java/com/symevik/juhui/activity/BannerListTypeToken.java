package com.symevik.juhui.activity;

import com.symevik.juhui.beans.BannerImage;

import java.util.List;

class BannerListTypeToken extends com.c.a.c.a_2<List<BannerImage>> {
    final BannerLoadListener owner;

    BannerListTypeToken(BannerLoadListener bannerLoadListener) {
        owner = bannerLoadListener;
    }
}
