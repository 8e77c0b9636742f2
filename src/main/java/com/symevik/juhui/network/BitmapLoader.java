/*
 * Static entry point that downloads an image on a new thread and reports it through a handler
 * bound to the caller's thread.
 */
package com.symevik.juhui.network;

import android.graphics.Bitmap;

public class BitmapLoader {

    public static void loadBitmap(String url,
                                   BitmapCallback callback) {
        BitmapHandler handler = new BitmapHandler(callback);
        new Thread(new BitmapTask(url, handler)).start();
    }

    public interface BitmapCallback {
        void onLoaded(Bitmap result);
    }
}
