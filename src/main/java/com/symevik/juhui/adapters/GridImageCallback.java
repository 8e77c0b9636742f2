/*
 * Paints a bitmap loaded through BitmapCache into a grid cell, but only when neither the view nor
 * the bitmap is null and the view's tag still equals the path passed in params[0].
 */
package com.symevik.juhui.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.symevik.juhui.utils.BitmapCache;

class GridImageCallback implements BitmapCache.ImageCallback {
	final ImageGridAdapter adapter;
	GridImageCallback(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap,
			Object... params) {
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			// only show the bitmap if the view still belongs to this image
			if (url != null && url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

}
