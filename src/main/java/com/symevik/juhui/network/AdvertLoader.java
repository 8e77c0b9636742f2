/*
 * Starts a banner request. The handler is built on the calling thread, so that thread needs a
 * Looper and receives the callback, while AdvertRequestTask makes the network call on a new
 * thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;

import java.util.Map;

public class AdvertLoader {

    private Context context;

    public AdvertLoader(Context context) {
        this.context = context;
    }

    public void loadBanners(final Map<String, String> params, final BannerCallback callback) {
        AdvertHandler3 handler = new AdvertHandler3(this, callback);
        new Thread(new AdvertRequestTask(this, params, handler)).start();
    }

    public interface BannerCallback {
        void onSuccess(RerurnAdvertVo advertVo);
        void onFailure(int statusCode);
    }

}
