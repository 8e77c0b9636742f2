/*
 * Entry point for mall goods requests. Each fetch method wraps the given callback in a handler
 * bound to the calling thread's Looper. It then starts a new thread running a task that requests
 * the given path with params and posts its result to that handler. The five callback interfaces
 * are the result contracts, and each pairs one success shape with onError(int responseCode).
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.DealingGood;
import com.symevik.juhui.beans.Good;

import java.util.List;
import java.util.Map;

public class GoodsLoader {

    private Context context;

    public GoodsLoader(Context context) {
        this.context = context;
    }

    public interface GoodsListCallback {
        void onSuccess(List<Good> goods, String jsonArray);
        void onError(int responseCode);
    }

    public interface GoodCallback {
        void onSuccess(Good good, String json);
        void onError(int responseCode);
    }

    public interface GoodsMessageCallback {
        void onSuccess(String drawNumber);
        void onError(int responseCode);
    }

    public interface DealingGoodsCallback {
        void onSuccess(List<DealingGood> goods, String jsonArray);
        void onError(int responseCode);
    }
    /**
     * onSuccess receives an int flag rather than a data object.
     */
    public interface GoodsStatusCallback {
        void onError(int responseCode);
        void onSuccess(int isSuccess);
    }
    /**
     * The caller supplies the endpoint path. The result arrives as parsed goods plus the raw JSON
     * array text.
     */
    public void fetchGoodsList(Map<String, String> params, String path, GoodsListCallback callback) {
        GoodsListHandler handler = new GoodsListHandler(this, callback);
        new Thread(new MallArrayTask(this, path, params, handler)).start();
    }

    public void fetchGood(Map<String, String> params, String path, GoodCallback callback) {
        MallGoodHandler handler = new MallGoodHandler(this, callback);
        new Thread(new MallStringLoggedTask(this, path, params, handler)).start();
    }

    public void fetchGoodsMessage(Map<String, String> params, String path, GoodsMessageCallback callback) {
        DrawNumberHandler handler = new DrawNumberHandler(this, callback);
        new Thread(new MallStringTask(this, path, params, handler)).start();
    }

    public void fetchDealingGoods(Map<String, String> params, String path, DealingGoodsCallback callback) {
        DealingGoodListHandler handler = new DealingGoodListHandler(this, callback);
        new Thread(new MallArrayTaskAlt(this, path, params, handler)).start();
    }
    /**
     * This is the only method here whose task is GoodsMallTask, which prefixes path with
     * ApiConstants.MALL_BASE_URL and reads respCode and respData.
     */
    public void fetchGoodsStatus(Map<String, String> params, String path, GoodsStatusCallback callback) {
        SuccessFlagHandler2 handler = new SuccessFlagHandler2(this, callback);
        new Thread(new GoodsMallTask(this, path, params, handler)).start();
    }
}
