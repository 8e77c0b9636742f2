/*
 * Launches product-list and ad requests on fresh threads. The reply Handler is built on the
 * calling thread, so parsing and the callback happen back on that thread once the task posts its
 * Message.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class HomeDataLoaderAlt {
    /**
     * Left package-visible because the ad handler needs a Context to create its cache database.
     */
    Context context;
    private int pageSize;

    public HomeDataLoaderAlt(Context context, int pageSize) {
        this.context = context;
        this.pageSize = pageSize;
    }

    public void fetchProducts(Map<String, String> params, String suffix, ProductListCallbackAlt cb) {
        // The no-argument Handler constructor uses the current thread's Looper and fails without
        // one; the caller must be on a Looper thread.
        ProductListHandlerAlt handler = new ProductListHandlerAlt(this, cb);
        new Thread(new JuhuiArrayTaskAlt(this, suffix, params, handler)).start();
    }

    public void fetchAd(Map<String, String> params, AdvertCallbackAlt cb) {
        AdvertHandlerAlt handler = new AdvertHandlerAlt(this, cb);
        // No request is cancelled or merged, so repeated calls run concurrently and each calls
        // back once.
        new Thread(new AdStringTaskAlt(this, params, handler)).start();
    }

    public interface ProductListCallbackAlt {
        void onFailure(int code);

        void onProductsLoaded(List<RerurnProductVo> result, String data);
    }

    public interface AdvertCallbackAlt {
        void onFailure(int code);

        void onAdvertLoaded(RerurnAdvertVo result, String data);
    }
}
