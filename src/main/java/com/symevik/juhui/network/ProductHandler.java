/*
 * Maps a product-list message to ProductCallback calls on the Looper thread that created this
 * handler: a 200 carrying a JSON array becomes List<RerurnProductVo> via Gson, and the raw array
 * text is passed along.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.RerurnProductVo;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

class ProductHandler extends Handler {
	final ProductListLoader2 loader;
    private final ProductListLoader2.ProductCallback callback;

    ProductHandler(ProductListLoader2 loader , ProductListLoader2.ProductCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	JSONArray json=(JSONArray)msg.obj;
        switch (msg.what){
        case 200:
        	// A null array with code 200 means the envelope lacked an array responseData; it goes
        	// to onError(200) instead of to Gson.
        	if (json == null) {
        		callback.onError(msg.what);
        		break;
        	}
        	Type type = new ProductTypeToken(this).getType();
        	// 使用GSON解析
        	GsonBuilder gson = new GsonBuilder();
        	List<RerurnProductVo> products = gson.create()
        			.fromJson(json.toString(), type);
        	callback.onSuccess(products, json.toString());
        	break;
        default:
        	callback.onError(msg.what);
        	break;
        }       
    }
}
