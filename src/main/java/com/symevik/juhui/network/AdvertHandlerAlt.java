/*
 * Handles the ad reply on the Handler's thread. A 200 reply is parsed with Gson into a
 * RerurnAdvertVo and, if external storage is mounted, its raw text is saved to a local xUtils
 * database under the product id before AdvertCallbackAlt is told. The loader's Context opens that
 * database.
 */
package com.symevik.juhui.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.beans.ListContents;
import com.symevik.juhui.beans.RerurnAdvertVo;

/**
 * 广告
 */
class AdvertHandlerAlt extends Handler {
    final HomeDataLoaderAlt loader;
    private final HomeDataLoaderAlt.AdvertCallbackAlt callback;

    AdvertHandlerAlt(HomeDataLoaderAlt loader, HomeDataLoaderAlt.AdvertCallbackAlt callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        // Code 200 is the only success value; 0 from an unparseable body, or any other code, is
        // passed to onFailure.
        if (msg.what == 200) {
            RerurnAdvertVo result = new GsonBuilder().create().fromJson(data, RerurnAdvertVo.class);
            //判断sd卡是否存在
            if (result != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                DbUtils db = DbUtils.create(loader.context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/msh/detail", "ll_details.db");
                ListContents contents = new ListContents();
                // Using the product id as the row id lets saveOrUpdate overwrite the previous copy
                // instead of adding a duplicate.
                contents.set_id(result.getProductId());
                contents.setContent_strings(data);
                try {
                    db.saveOrUpdate(contents);
                    db.close();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // Called even if the database step was skipped or failed; empty data makes Gson return
            // a null result.
            callback.onAdvertLoaded(result, data);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
