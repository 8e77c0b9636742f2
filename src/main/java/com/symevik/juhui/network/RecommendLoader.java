/*
 * Entry point for product recommendations, with two routes. fetchRecommends always uses the fixed
 * endpoint through RecommendTask, while fetchRecommendsByPath lets the caller choose the path
 * through RecommendPathTask. Each starts its task on a new thread, with a handler bound to the
 * calling thread's Looper.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;
import java.util.Map;

public class RecommendLoader {

    private Context context;

    public RecommendLoader(Context context) {
        this.context = context;
    }

    public interface RecommendCallback {
        void onSuccess(List<ReconmendListUnit> recommends);
        void onError(int responseCode);
    }

    public interface RecommendPathCallback {
        void onSuccess(List<ReconmendListUnit> recommends);
        void onError(int responseCode);
    }

    public void fetchRecommendsByPath(Map<String, String> params, String path, RecommendPathCallback callback) {
        RecommendPathHandler handler = new RecommendPathHandler(this, callback);
        new Thread(new RecommendPathTask(this, path, params, handler)).start();
    }

    public void fetchRecommends(Map<String, String> params, RecommendCallback callback) {
        RecommendHandler handler = new RecommendHandler(this, callback);
        new Thread(new RecommendTask(this, params, handler)).start();
    }
}
