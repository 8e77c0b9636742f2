/*
 * Converts the product array posted by ProductListTask into RerurnProductVo objects on the
 * handler's thread and passes the list and its raw text to the callback.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

import org.json.JSONArray;

class ProductListHandler extends Handler {
    final ProductRequester requester;
    private final ProductRequester.ProductListCallback callback;

    ProductListHandler(ProductRequester requester, ProductRequester.ProductListCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;
        // Both checks matter: the task can post a 200 code with a null array when responseData is
        // absent or not an array, and that is reported as onFailure(200).
        if (msg.what == 200 && data != null) {
            GsonBuilder jParser = new GsonBuilder();
            // The token subclass keeps the generic element type so Gson builds typed objects.
            ProductListTypeToken listType = new ProductListTypeToken(this);
            List<RerurnProductVo> products = jParser.create().fromJson(data.toString(), listType.getType());
            callback.onSuccess(products, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
