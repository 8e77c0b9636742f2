/*
 * loadCities pairs a CityListHandler with a CityListTask and runs the task on a new thread. The
 * handler is bound to the calling thread's Looper, so results arrive on that thread through
 * CityListCallback.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class CityListLoader {

    private Context context;

    public CityListLoader(Context context) {
        this.context = context;
    }

    public interface CityListCallback {
        void onSuccess(String[] citys);
        void onError(int responseCode);
    }

    public void loadCities(Map<String, String> params, CityListCallback callback) {
        CityListHandler handler = new CityListHandler(this, callback);
        new Thread(new CityListTask(this,params,handler)).start();
    }
}
