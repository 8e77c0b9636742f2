/*
 * Calls the /product/getAd endpoint for a ProductLoaderV4 when run and hands the outcome to a
 * Handler, with message.what set to the envelope's responseCode and message.obj set to the
 * responseData string.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AdvertFetchTask2 implements Runnable {
    final ProductLoaderV4 loader;
    private final Map params;
    private final Handler handler;

    AdvertFetchTask2(ProductLoaderV4 loader, Map params, Handler handler) {
        this.loader = loader;
    	this.params = params;
        this.handler = handler;
    }
    
    public void run() {
        String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/product/getAd", params);
        String data="";
        // Any field not read before a JSONException keeps its default, so a body that is not a
        // JSON object reaches the handler as what 0 and obj "".
        int responseCode=0;
        try {
        	LogUtils.e("json--", json);
			JSONObject object = new JSONObject(json);
			responseCode=object.getInt("responseCode");
			data=object.getString("responseData");
			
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
