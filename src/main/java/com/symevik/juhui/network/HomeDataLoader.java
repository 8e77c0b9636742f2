/*
 * Starts product-list and ad requests. Each fetch makes a reply Handler on the calling thread and
 * runs the network task on a new Thread. The Handler then parses the reply and invokes the
 * callback back on the calling thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class HomeDataLoader {
    /**
     * Package-visible so the ad handler can open its cache database with it.
     */
    Context context;
    private int pageSize;

    public HomeDataLoader(Context context, int pageSize) {
        this.context = context;
        this.pageSize = pageSize;
    }

    public void fetchProducts(Map<String, String> params, String suffix, ProductListCallback cb) {
        // Handler() binds to this thread's Looper and throws if there is none, so call from a
        // Looper thread such as the main thread.
        ProductListHandler2 handler = new ProductListHandler2(this, cb);
        new Thread(new JuhuiArrayTask(this, suffix, params, handler)).start();
    }

    public void fetchAd(Map<String, String> params, AdvertCallback cb) {
        AdvertHandler2 handler = new AdvertHandler2(this, cb);
        // Every call starts its own Thread with no cancellation, and each one reports once to its
        // own callback.
        new Thread(new AdStringTask(this, params, handler)).start();
    }

    public interface ProductListCallback {
        void onFailure(int code);

        void onProductsLoaded(List<RerurnProductVo> result, String data);
    }

    public interface AdvertCallback {
        void onFailure(int code);

        void onAdvertLoaded(RerurnAdvertVo result, String data);
    }
}
