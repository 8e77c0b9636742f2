/*
 * Starts a request to BASE_URL plus path on a new thread. SuccessResultHandler then reads the
 * isSuccess integer from the reply and gives it to the SuccessListener on the thread that called
 * submitRequest.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class SuccessRequester {

	private Context context; 
	
    public SuccessRequester(Context context) {
        this.context = context;
    }

    public interface SuccessListener {
        void onSuccess(int result);
        void onError(int errorCode);
    }

    public void submitRequest(Map<String, String> params, String path, SuccessListener listener) {
        SuccessResultHandler handler = new SuccessResultHandler(this, listener);
        new Thread(new SuccessFetchTask(this, path, params, handler)).start();
    }

}
