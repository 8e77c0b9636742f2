package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class DeleteAddressRequester {
    private Context context;

    public DeleteAddressRequester(Context context) {
        this.context = context;
    }

    public void requestDeleteAddress(Map<String, String> params,
                                   DeleteAddressCallback callback) {
        SuccessFlagHandler handler = new SuccessFlagHandler(this, callback);
        new Thread(new AddAddressTask(this, params, handler)).start();
    }

    public interface DeleteAddressCallback {
        void onSuccess(int code);

        void onFailure(int code);
    }
}
