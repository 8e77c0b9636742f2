/*
 * Entry point for loading addresses. Each loadAddresses call creates a new handler on the calling
 * thread and a new worker thread that fetches the given path under the base URL, so the result
 * comes back on the caller's thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.AddressBean;

import java.util.List;
import java.util.Map;

public class AddressListRequester {
    private Context context;
    private int mode;

    public AddressListRequester(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void loadAddresses(Map<String, String> params, String path,
                                   AddressListCallback callback) {
        AddressListHandler handler = new AddressListHandler(this, callback);
        new Thread(new AddressListTask(this, path, params, handler)).start();
    }

    public interface AddressListCallback {
        void onSuccess(List<AddressBean> addresses, String json);

        void onFailure(int code);
    }
}
