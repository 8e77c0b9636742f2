/*
 * Fetches BASE_URL plus the caller's path for the prize list and posts responseCode as what and
 * the responseData JSON array as obj to the handler.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListTask3 implements Runnable {
    final ProductListLoader2 loader;
    private final Map params;
    private final String path;//不同接口
    private final Handler handler;

    ProductListTask3(ProductListLoader2 loader, String path, Map params, Handler handler) {
    	 this.loader = loader;
         this.path=path;
    	this.params = params;
        this.handler = handler;
    }
    
    public void run() {
        String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL+path, params);
        // If parsing stops early these defaults are sent: a non-JSON body gives what 0 and obj
        // null, and the receiving handler treats code 0 as an error.
        JSONArray data = null;
        int responseCode=0;
        try {
        	LogUtils.e("json--", json);
			JSONObject object = new JSONObject(json);
			responseCode=object.getInt("responseCode");
			data=object.getJSONArray("responseData");
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			Message message = Message.obtain(handler);
			message.what =responseCode;
			message.obj =data;
			message.sendToTarget();
		}
    }
}
