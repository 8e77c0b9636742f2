/*
 * Receives bitmaps loaded by BitmapCache for ImageBucketAdapter and shows one only when the target
 * view's tag still equals the path passed as the first extra argument, so a recycled row does not
 * show another folder's cover.
 */
package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.symevik.juhui.utils.BitmapCache;

class BucketImageCallback implements BitmapCache.ImageCallback {
	
	final ImageBucketAdapter adapter;

	BucketImageCallback(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap,
			Object... params) {
		
		if(imageView == null || bitmap == null) {
			Log.e(adapter.logTag, "callback, bmp null");
			return;
		}
		String path = (String)params[0];
		if(path != null && path.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}else {
			Log.e(adapter.logTag, "callback, bmp not match");
		}
	}

}
