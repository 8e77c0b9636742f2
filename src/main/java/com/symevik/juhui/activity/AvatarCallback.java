/*
 * Shows a downloaded avatar on the person center's portrait view, rounding the bitmap through
 * Util.toRoundBitmapFromNet before it is displayed.
 */
package com.symevik.juhui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.symevik.juhui.network.BitmapLoader.BitmapCallback;
import com.symevik.juhui.utils.Util;

class AvatarCallback implements BitmapCallback {

	final PersonCenterActivity activity;
	
	AvatarCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded(Bitmap bitmap) {
		// The rounded bitmap becomes both the background and the image, and the background's alpha
		// is set to 0 so only the image is seen.
		Drawable background = new BitmapDrawable(Util.toRoundBitmapFromNet(bitmap));
		activity.portraitImage.setBackgroundDrawable(background);
		activity.portraitImage.getBackground().setAlpha(0);
		activity.portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(bitmap));
	}

}
