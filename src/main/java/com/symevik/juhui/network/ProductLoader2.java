package com.symevik.juhui.network;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class ProductLoader2 {

    private Context context;

    public ProductLoader2(Context context) {
        super();
        this.context = context;
    }

    public interface ProductListener {//接口
        void onSuccess(int productNum);
        void onFailure(int code);
    }

    public void loadProducts(Map<String, String> params, ProductListener loadCallback) {
        Handler handler = new DeleteAddressHandler(this,loadCallback);
        Runnable runnable = new DeleteAddressTask(this,params,handler);
        new Thread(runnable).start();
    }
}
