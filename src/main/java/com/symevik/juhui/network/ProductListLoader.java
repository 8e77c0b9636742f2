/*
 * Starts a product search with the condition map. ProductListTask2 queries on a new thread, and
 * ProductListHandler3, created on the calling thread, which needs a Looper, delivers the list to
 * ProductListCallback there.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductListLoader {

    private Context context;

    public ProductListLoader(Context context) {
        this.context = context;
    }

    public void loadProducts(final Map<String, String> condition, final ProductListCallback callback) {
        ProductListHandler3 handler = new ProductListHandler3(this, callback);
        new Thread(new ProductListTask2(this, condition, handler)).start();
    }

    public interface ProductListCallback {
        void onSuccess(List<RerurnProductVo> products, String json);

        void onFailure(int statusCode);
    }
}
