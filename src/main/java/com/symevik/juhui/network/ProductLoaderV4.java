/*
 * Starts V4 product list requests through ProductListHandlerV4 and ProductListFetchTaskV4, and
 * advert requests through AdvertResultHandler2 and AdvertFetchTask2. Each call returns
 * immediately, and results come back through the listener on the thread that made the call.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductLoaderV4 {

    Context context;
    private int mode;

    public ProductLoaderV4(Context context, int mode) {

        this.context = context;
        this.mode = mode;

    }

    public interface ProductListListenerV4 {
        void onSuccess(List<RerurnProductVo> result, String json);
        void onError(int errorCode);
    }

    public void loadProductList(Map<String, String> params, String path, ProductListListenerV4 listener) {
        // Binds to the calling thread's Looper, so onSuccess and onError for this list request run
        // on that thread after the background fetch posts its message.
        ProductListHandlerV4 handler = new ProductListHandlerV4(this, listener);
        new Thread(new ProductListFetchTaskV4(this, path, params, handler)).start();
    }

    public interface AdvertListenerV4 {
        void onSuccess(RerurnAdvertVo result, String json);
        void onError(int errorCode);
    }

    public void loadAdvert(Map<String, String> params, AdvertListenerV4 listener) {
        AdvertResultHandler2 handler = new AdvertResultHandler2(this, listener);
        new Thread(new AdvertFetchTask2(this, params, handler)).start();
    }
}
