/*
 * Handles the banner request on the handler's thread: a 200 code has its responseData string
 * mapped by Gson onto a RerurnAdvertVo and passed to BannerCallback.onSuccess, while other codes,
 * including 0 from a failed parse in AdvertRequestTask, go to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.RerurnAdvertVo;

class AdvertHandler3 extends Handler {

    final AdvertLoader advertLoader;
    private final AdvertLoader.BannerCallback callback;

    AdvertHandler3(AdvertLoader advertLoader, AdvertLoader.BannerCallback callback) {
        this.advertLoader = advertLoader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            GsonBuilder jsonUtil = new GsonBuilder();
            RerurnAdvertVo advertVo = jsonUtil.create().fromJson(data, RerurnAdvertVo.class);
            callback.onSuccess(advertVo);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
