/*
 * Turns the recommended-products message from RecommendTask into List<ReconmendListUnit> through
 * Gson and RecommendTypeToken. It then calls RecommendCallback on the handler's thread.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;

import org.json.JSONArray;

class RecommendHandler extends Handler {

    final RecommendLoader loader;
    private final RecommendLoader.RecommendCallback callback;

    RecommendHandler(RecommendLoader loader, RecommendLoader.RecommendCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null payload ends handling with neither onSuccess nor onError called. RecommendTask
        // sends a null payload when the reply could not be parsed.
        if (null != msg.obj) {
            JSONArray data = (JSONArray) msg.obj;

            if (msg.what == 200) {
                List<ReconmendListUnit> recommendList = new GsonBuilder().create().fromJson(data.toString(), new RecommendTypeToken(this).getType());
                callback.onSuccess(recommendList);

            } else {

                callback.onError(msg.what);
            }
        }
    }
}
