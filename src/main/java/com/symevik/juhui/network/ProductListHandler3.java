/*
 * Turns the product search result into a typed list. On a 200 code with a non-null array, Gson
 * maps it to RerurnProductVo objects through ProductListType and the callback also gets the raw
 * JSON text; otherwise onFailure gets the code.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

import org.json.JSONArray;

class ProductListHandler3 extends Handler {

    final ProductListLoader loader;
    private final ProductListLoader.ProductListCallback callback;

    ProductListHandler3(ProductListLoader loader, ProductListLoader.ProductListCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;
        // A 200 reply without a responseData array still counts as a failure and is reported as
        // onFailure(200).
        if (msg.what == 200 && data != null) {
            GsonBuilder jsonUtil = new GsonBuilder();
            List<RerurnProductVo> productList = jsonUtil.create().fromJson(data.toString(), new ProductListType(this).getType());
            callback.onSuccess(productList, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
