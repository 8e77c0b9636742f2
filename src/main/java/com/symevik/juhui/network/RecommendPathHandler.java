/*
 * Parses the array posted by RecommendPathTask into List<ReconmendListUnit> using
 * RecommendPathTypeToken, and reports it to RecommendPathCallback on the handler's thread.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;

import org.json.JSONArray;

class RecommendPathHandler extends Handler {

    final RecommendLoader loader;
    private final RecommendLoader.RecommendPathCallback callback;

    RecommendPathHandler(RecommendLoader loader, RecommendLoader.RecommendPathCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        // Only code 200 is parsed. Any other code goes to onError unchanged; for example, 0 from
        // an unreadable reply gives onError(0).
        if (msg.what == 200) {
            List<ReconmendListUnit> recommendList = new GsonBuilder().create().fromJson(data.toString(), new RecommendPathTypeToken(this).getType());

            callback.onSuccess(recommendList);

        } else {

            callback.onError(msg.what);
        }
    }
}
