/*
 * Passes msg.arg1 to ProfileSaveCallback.onResult on the handler's thread; ImageSaveTask always
 * sets it to 1.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

class ImageSaveHandler extends Handler {

    private final ProfileSaveApi.ProfileSaveCallback callback;

    ImageSaveHandler(ProfileSaveApi.ProfileSaveCallback callback) {
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        callback.onResult(msg.arg1);
    }
}
