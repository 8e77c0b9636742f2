/*
 * Handles ProductLoaderV3 list results. A 200 message carrying an array is deserialized by Gson
 * into a List<RerurnProductVo>, using ProductListTypeTokenV3 for the element type. Both the list
 * and the raw array text are given to ProductListListenerV3.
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
class ProductListHandlerV3 extends Handler {
    final ProductLoaderV3 loader;
    private final ProductLoaderV3.ProductListListenerV3 listener;

    ProductListHandlerV3(ProductLoaderV3 loader, ProductLoaderV3.ProductListListenerV3 listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        // Both tests are needed, since the fetch task can send what=200 with obj=null when the
        // array failed to parse. That pair goes to onError with 200.
        if (msg.what == 200 && data != null) {

            List<RerurnProductVo> returnProductList = new GsonBuilder().create().fromJson(
                    data.toString(), new ProductListTypeTokenV3(this).getType());
            listener.onSuccess(returnProductList, data.toString());
        } else {
            listener.onError(msg.what);
        }

    }
}
