/*
 * Turns the product array reply into a List<RerurnProductVo> with Gson and passes the list plus
 * the array's JSON text to ProductListCallback.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

import org.json.JSONArray;

/**
 * 商品列表
 */
class ProductListHandler2 extends Handler {
    final HomeDataLoader loader;
    private final HomeDataLoader.ProductListCallback callback;

    ProductListHandler2(HomeDataLoader loader, HomeDataLoader.ProductListCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        // The task leaves data null when responseData is not a readable array, so a 200 without an
        // array still reaches onFailure with code 200.
        if (msg.what == 200 && data != null) {
            List<RerurnProductVo> result = new GsonBuilder().create().fromJson(data.toString(),
                    new ProductListToken().getType());
            callback.onProductsLoaded(result, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
