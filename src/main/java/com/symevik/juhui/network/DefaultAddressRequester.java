/*
 * Starts a default-address lookup: it creates a handler on the calling thread and a worker thread
 * running DefaultAddressTask, and the result returns through the callback on the calling thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.AddressBean;

import java.util.Map;

public class DefaultAddressRequester {
    private Context context;

    public DefaultAddressRequester(Context context) {
        this.context = context;
    }

    /**
     * Each call gets its own handler and thread, so overlapping calls don't share state.
     */
    public void loadDefaultAddress(Map<String, String> params,
                                   DefaultAddressCallback callback) {
        DefaultAddressHandler handler = new DefaultAddressHandler(this, callback);
        new Thread(new DefaultAddressTask(this, params, handler)).start();
    }

    public interface DefaultAddressCallback {
        void onSuccess(AddressBean address, String data);

        void onFailure(int code);
    }
}
