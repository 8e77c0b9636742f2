/*
 * Sets the default delivery address. Each call builds a fresh AddressHandler on the caller's
 * thread, which must have a Looper, and runs AddressTask on a new thread, so results arrive
 * through AddressCallback on the caller's thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class DefaultAddressSetter {

    private Context context;

    public DefaultAddressSetter(Context context) {
        this.context = context;
    }

    public void setDefaultAddress(Map<String, String> params, final AddressCallback callback) {
        AddressHandler handler = new AddressHandler(this, callback);
        new Thread(new AddressTask(this, params, handler)).start();
    }

    public interface AddressCallback {
        void onSuccess(int isSuccess);

        void onFailure(int statusCode);
    }
}
