package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.c.a.q;
import com.symevik.juhui.beans.CouponListBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

class CouponHandler extends Handler {
	final ProductListLoader2 loader;
    private final ProductListLoader2.CouponCallback callback;

    CouponHandler(ProductListLoader2 loader , ProductListLoader2.CouponCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	JSONArray json=(JSONArray)msg.obj;
        switch (msg.what){
        case 200:
        	if (json == null) {
        		callback.onError(msg.what);
        		break;
        	}
        	Type type = new CouponTypeToken(this).b();
        	// 使用GSON解析
        	q gson = new q();
        	List<CouponListBean> str = (List<CouponListBean>) gson.i()
        			.a(json.toString(), type);
        	callback.onSuccess(str, json.toString());
        	break;
        default:
        	callback.onError(msg.what);
        	break;
        }       
    }
}
