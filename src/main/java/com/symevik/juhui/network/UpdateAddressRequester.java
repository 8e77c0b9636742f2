/*
 * Starts an address update: a handler created on the calling thread receives the result of an
 * UpdateAddressTask run on a new thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class UpdateAddressRequester {
    private Context context;

    public UpdateAddressRequester(Context context) {
        this.context = context;
    }

    public void requestUpdateAddress(Map<String, String> params,
                                   UpdateAddressCallback callback) {
        UpdateAddressHandler handler = new UpdateAddressHandler(this, callback);
        new Thread(new UpdateAddressTask(this, params, handler)).start();
    }

    public interface UpdateAddressCallback {
        /**
         * Receives the isSuccess flag, not the response code.
         */
        void onSuccess(int code);

        void onFailure(int code);
    }
}
