/*
 * Front end for product data. loadProducts fetches a list from a given path and loadAdvert fetches
 * the advert. Each runs on its own new thread, with a handler bound to the caller's thread
 * delivering the result.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductRequester {
    /**
     * Package-private because AdvertHandler reads it to open the cache database.
     */
    Context context;
    private int category;

    public ProductRequester(Context context, int category) {
        this.context = context;
        this.category = category;
    }

    public void loadProducts(Map<String, String> params, String path,
                                   ProductListCallback callback) {
        ProductListHandler handler = new ProductListHandler(this, callback);
        new Thread(new ProductListTask(this, path, params, handler)).start();
    }

    public void loadAdvert(Map<String, String> params,
                                   AdvertCallback callback) {
        AdvertHandler handler = new AdvertHandler(this, callback);
        new Thread(new AdvertTask(this, params, handler)).start();
    }

    public interface ProductListCallback {
        void onSuccess(List<RerurnProductVo> products, String data);

        void onFailure(int code);
    }
    /**
     * onSuccess may receive a null advertVo when a 200 response carries empty data.
     */
    public interface AdvertCallback {
        void onSuccess(RerurnAdvertVo advertVo, String data);

        void onFailure(int code);
    }
}
