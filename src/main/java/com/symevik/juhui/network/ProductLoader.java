/*
 * Public entry for product list and advert requests. Each load call builds a result handler that
 * wraps the caller's listener, then starts a new thread running the matching fetch task. The
 * listener is therefore called later, on the handler's thread, never inside the load call.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductLoader {

    Context context;
    private int mode;

    public ProductLoader(Context context, int mode) {

        this.context = context;
        this.mode = mode;

    }

    public interface ProductListListener {
        void onSuccess(List<RerurnProductVo> result, String json);
        void onError(int errorCode);
    }

    public void loadProductList(Map<String, String> params, String path, ProductListListener listener) {
        // The handler is built on the calling thread, so it uses that thread's Looper. The call
        // must come from a thread that has one, such as the main thread.
        ProductListHandler4 handler = new ProductListHandler4(this, listener);
        new Thread(new ProductListFetchTask(this, path, params, handler)).start();
    }

    public interface AdvertListener {
        void onSuccess(RerurnAdvertVo result, String rawData);
        void onError(int errorCode);
    }

    public void loadAdvert(Map<String, String> params, AdvertListener listener) {
        AdvertResultHandler handler = new AdvertResultHandler(this, listener);
        new Thread(new AdvertFetchTask(this, params, handler)).start();
    }
}
