package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

import org.json.JSONArray;

/**
 * 商品列表
 */
class ProductListHandlerAlt extends Handler {
    final HomeDataLoaderAlt owner;
    private final HomeDataLoaderAlt.ProductListCallbackAlt callback;

    ProductListHandlerAlt(HomeDataLoaderAlt owner, HomeDataLoaderAlt.ProductListCallbackAlt callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        if (msg.what == 200 && data != null) {
            List<RerurnProductVo> result = new com.c.a.q().i().a(data.toString(),
                    new ProductListTokenAlt().b());
            callback.onProductsLoaded(result, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
