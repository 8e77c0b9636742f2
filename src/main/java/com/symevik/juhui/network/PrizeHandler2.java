/*
 * Turns a prize-list message into PrizeCallback calls on the handler's Looper thread: code 200
 * with a JSON array is parsed by Gson into List<Prize> and passed along with its text, and other
 * codes reach onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.Prize;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

class PrizeHandler2 extends Handler {
	final ProductListLoader2 loader;
    private final ProductListLoader2.PrizeCallback callback;

    PrizeHandler2(ProductListLoader2 loader , ProductListLoader2.PrizeCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	JSONArray json=(JSONArray)msg.obj;
        switch (msg.what){
        case 200:
        	// Guards against a 200 whose responseData was not an array, which the task sends with
        	// a null obj; that case is reported as onError(200).
        	if (json == null) {
        		callback.onError(msg.what);
        		break;
        	}
        	Type type = new PrizeTypeToken(this).getType();
        	// 使用GSON解析
        	GsonBuilder gson = new GsonBuilder();
        	List<Prize> prizes = gson.create()
        			.fromJson(json.toString(), type);
        	callback.onSuccess(prizes, json.toString());
        	break;
        default:
        	callback.onError(msg.what);
        	break;
        }       
    }
}
