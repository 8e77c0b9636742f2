/*
 * Shows a downloaded avatar as a round image on the login screen.
 */
package com.symevik.juhui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.symevik.juhui.network.BitmapLoader;
import com.symevik.juhui.utils.Util;

class LoginAvatarListener implements BitmapLoader.BitmapCallback {

    final LoginActivity activity;

    LoginAvatarListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onLoaded(Bitmap bm) {
        // The round bitmap is set as the background and also as the image; two separate round
        // bitmaps are made from bm.
        activity.potraitView.setBackgroundDrawable(new BitmapDrawable(Util
                .toRoundBitmapFromNet(bm)));
        // The background is made fully transparent, so only the image bitmap is seen.
        activity.potraitView.getBackground().setAlpha(0);
        activity.potraitView.setImageBitmap(Util
                .toRoundBitmapFromNet(bm));
    }
}
