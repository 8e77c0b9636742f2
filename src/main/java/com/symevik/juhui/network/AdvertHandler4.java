/*
 * Receives the /product/getAd result on the Looper thread that created this handler and turns it
 * into AdvertCallback calls. Code 200 parses responseData with Gson, caches the raw JSON and
 * reports success; every other code, including 0 when the task could not parse the response, goes
 * to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.beans.ListContents;
import com.symevik.juhui.beans.RerurnAdvertVo;

class AdvertHandler4 extends Handler {
	final AdvertApi loader;
    private final AdvertApi.AdvertCallback callback;

    AdvertHandler4(AdvertApi loader, AdvertApi.AdvertCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	String json=(String)msg.obj;
        switch (msg.what){
        case 200:
    		// 使用GSON解析
    		RerurnAdvertVo advertVo = new GsonBuilder().create().fromJson(json,
    				RerurnAdvertVo.class);
    		// The cache write needs both a parsed object and mounted external storage; if either
    		// is missing the write is skipped, but onSuccess still runs, possibly with null.
    		if (advertVo != null && Environment.getExternalStorageState().equals(
    				Environment.MEDIA_MOUNTED)) {
    			// 创建
    			DbUtils db = DbUtils.create(
    					loader.context, 
    					Environment.getExternalStorageDirectory()
    							.getAbsolutePath() + "/juhui/msh/detail",
    					"ll_details.db");
    			try {
    				ListContents contents = new ListContents();
    				// The product id is the row key, so saveOrUpdate overwrites an earlier cached
    				// response for the same product.
    				contents.set_id(advertVo.getProductId());
    				contents.setContent_strings(json);
    				db.saveOrUpdate(contents);
    				db.close();
    			} catch (DbException e) {

    				e.printStackTrace();
    			}
    		}

    		callback.onSuccess(advertVo, json);
        	break;
        default:
        	callback.onFailure(msg.what);
        	break;
        }       
    }
}
