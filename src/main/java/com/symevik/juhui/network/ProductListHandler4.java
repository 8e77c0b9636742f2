/*
 * Turns the JSONArray posted by ProductListFetchTask into a List<RerurnProductVo> with Gson, using
 * ProductListTypeToken2 to supply the generic element type. It then passes the list and the
 * array's text to the ProductListListener on this handler's thread.
 */
package com.symevik.juhui.network;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

import org.json.JSONArray;

@SuppressLint("HandlerLeak")
class ProductListHandler4 extends Handler {
    final ProductLoader loader;
    private final ProductLoader.ProductListListener listener;

    ProductListHandler4(ProductLoader loader, ProductLoader.ProductListListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        // Only the code decides the branch here. Any value other than 200 is forwarded to onError
        // unchanged.
        if (msg.what == 200) {

            List<RerurnProductVo> returnProductList = new GsonBuilder().create().fromJson(
            		data.toString(), new ProductListTypeToken2(this).getType());
            listener.onSuccess(returnProductList, data.toString());
        } else {
            listener.onError(msg.what);
        }
    }
}
