/*
 * Loader for V3 product lists and adverts. A load call returns at once after starting a thread.
 * That thread's fetch task posts the reply to a handler made here, and the handler deserializes it
 * and calls the listener.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductLoaderV3 {

    Context context;
    private int mode;

    public ProductLoaderV3(Context context, int mode) {

        this.context = context;
        this.mode = mode;

    }

    public interface ProductListListenerV3 {
        void onSuccess(List<RerurnProductVo> result, String json);
        void onError(int errorCode);
    }

    public void loadProductList(Map<String, String> params, String path, ProductListListenerV3 listener) {
        // Handler creation uses the caller's Looper, so invoking this from a thread without a
        // prepared Looper fails before any request starts.
        ProductListHandlerV3 handler = new ProductListHandlerV3(this, listener);
        new Thread(new ProductListFetchTaskV3(this, path, params, handler)).start();
    }

    public interface AdvertListenerV3 {
        void onSuccess(RerurnAdvertVo result, String json);
        void onError(int errorCode);
    }

    public void loadAdvert(Map<String, String> params, AdvertListenerV3 listener) {
        AdvertResultHandlerV3 handler = new AdvertResultHandlerV3(this, listener);
        new Thread(new AdvertFetchTaskV3(this, params, handler)).start();
    }
}
