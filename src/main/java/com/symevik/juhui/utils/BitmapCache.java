package com.symevik.juhui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads album thumbnails off the UI thread and keeps them by path.
 */
public class BitmapCache {

	private static final int MAX_SIZE = 256;

	private final Handler handler = new Handler();

	private final Map<String, SoftReference<Bitmap>> imageCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public void displayBmp(final ImageView iv, final String thumbPath,
			final String sourcePath, final ImageCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		final String path = !TextUtils.isEmpty(thumbPath) ? thumbPath : sourcePath;
		SoftReference<Bitmap> reference = imageCache.get(path);
		if (reference != null && reference.get() != null) {
			if (callback != null) {
				callback.imageLoad(iv, reference.get(), sourcePath);
			}
			return;
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bmp = decode(path);
				if (bmp != null) {
					imageCache.put(path, new SoftReference<Bitmap>(bmp));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.imageLoad(iv, bmp, sourcePath);
						}
					}
				});
			}
		}.start();
	}

	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > MAX_SIZE || options.outHeight / scale > MAX_SIZE) {
			scale *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
