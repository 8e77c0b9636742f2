/*
 * Turns the message posted by CityListTask into a CityListCallback call on the thread that created
 * this handler. Code 200 means success, and the string payload is read as a JSON array of objects.
 * Every other code goes straight to onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListHandler extends Handler {

    final CityListLoader loader;
    private final CityListLoader.CityListCallback callback;

    CityListHandler(CityListLoader loader, CityListLoader.CityListCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            String[] cities = null;
            try {
                JSONArray jsonArray = new JSONArray(data);
                cities = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only each element's regionId is kept, so [{"regionId":"a"},{"regionId":"b"}]
                    // yields {"a","b"}.
                    cities[i] = jsonObject.getString("regionId");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even after a parse failure. cities is then null, or it is partly filled if
            // a later element lacked regionId.
            callback.onSuccess(cities);

        } else {

            callback.onError(msg.what);
        }
    }
}
