/*
 * Follows the same flow as ProductListHandler3 but reports to AdvertApi.ProductListCallback: a 200
 * code with a non-null array is mapped by Gson through ProductListTypeTokenB into a raw List and
 * passed along with the JSON text of the array, and anything else goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;

import java.util.List;

import org.json.JSONArray;

class ProductsHandler extends Handler {

    final AdvertApi api;
    private final AdvertApi.ProductListCallback callback;

    ProductsHandler(AdvertApi api, AdvertApi.ProductListCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;
        if (msg.what == 200 && data != null) {
            GsonBuilder jsonUtil = new GsonBuilder();
            List productList = jsonUtil.create().fromJson(data.toString(), new ProductListTypeTokenB(this).getType());
            callback.onSuccess(productList, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
