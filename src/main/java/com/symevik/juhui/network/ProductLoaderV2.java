/*
 * Starts V2 product list and advert requests. Each call pairs a result handler holding the
 * listener with a fetch task on a fresh thread. The task posts its parsed reply back to the
 * handler, which calls the listener on the caller's Looper thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductLoaderV2 {

    Context context;
    private int mode;

    public ProductLoaderV2(Context context, int mode) {

        this.context = context;
        this.mode = mode;

    }

    public interface ProductListListenerV2 {
        void onSuccess(List<RerurnProductVo> result, String json);
        void onError(int errorCode);
    }

    public void loadProductList(Map<String, String> params, String path, ProductListListenerV2 listener) {
        // Created before the thread starts so the task has a target. Because it binds to the
        // current thread's Looper, callbacks arrive on whichever thread called loadProductList.
        ProductListHandlerV2 handler = new ProductListHandlerV2(this, listener);
        new Thread(new ProductListFetchTaskV2(this, path, params, handler)).start();
    }

    public interface AdvertListenerV2 {
        void onSuccess(RerurnAdvertVo result, String json);
        void onError(int errorCode);
    }

    public void loadAdvert(Map<String, String> params, AdvertListenerV2 listener) {
        AdvertResultHandlerV2 handler = new AdvertResultHandlerV2(this, listener);
        new Thread(new AdvertFetchTaskV2(this, params, handler)).start();
    }
}
