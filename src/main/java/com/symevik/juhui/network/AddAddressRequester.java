/*
 * Starts an add-address request by wrapping the callback in a SuccessFlagHandler and running an
 * AddAddressTask with the params and that handler on a new thread, so the request never runs on
 * the caller's thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class AddAddressRequester {
    private Context context;

    public AddAddressRequester(Context context) {
        this.context = context;
    }

    public void requestAddAddress(Map<String, String> params,
                                   AddAddressCallback callback) {
        SuccessFlagHandler handler = new SuccessFlagHandler(this, callback);
        new Thread(new AddAddressTask(this, params, handler)).start();
    }

    public interface AddAddressCallback {
        void onSuccess(int code);

        void onFailure(int code);
    }
}
