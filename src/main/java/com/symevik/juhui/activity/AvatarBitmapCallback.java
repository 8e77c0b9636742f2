/*
 * Receives a downloaded avatar bitmap and puts a rounded copy on the profile screen's portrait
 * view, both as its background drawable and as its image.
 */
package com.symevik.juhui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.symevik.juhui.network.BitmapLoader;
import com.symevik.juhui.utils.Util;

class AvatarBitmapCallback implements BitmapLoader.BitmapCallback {
    final PersonInfoActivity activity;

    AvatarBitmapCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        activity.portraitImage.setBackgroundDrawable(
                new BitmapDrawable(Util.toRoundBitmapFromNet(bitmap)));
        // The background drawable is set fully transparent (alpha 0), so only the image bitmap
        // shows.
        activity.portraitImage.getBackground().setAlpha(0);
        activity.portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(bitmap));
    }
}
