/*
 * Loads a picture for an ImageView, using the thumbnail path when there is one and the source path
 * otherwise. A bitmap still held in the soft-reference cache goes to the callback at once.
 * Otherwise one shared background thread decodes the bitmap, caches it and posts the callback to
 * the Handler's thread. The callback always gets sourcePath as its extra parameter.
 */
package com.symevik.juhui.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import customviews.Bimp;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads album thumbnails off the UI thread and keeps them by path.
 */
public class BitmapCache {

	private static final int MAX_SIZE = 256;

	/** Decodes the thumbnails of every grid, one after another. */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Built with the constructing thread's Looper, so callbacks run on that thread; construct this
	 * on the UI thread.
	 */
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
		// The garbage collector may clear a soft reference under memory pressure; get() then
		// returns null and the bitmap is decoded again.
		if (reference != null && reference.get() != null) {
			if (callback != null) {
				callback.imageLoad(iv, reference.get(), sourcePath);
			}
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// decode returns null on an IOException, and the callback then gets a null bitmap.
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
		});
	}

	private Bitmap decode(String path) {
		try {
			return Bimp.decodeScaled(path, MAX_SIZE);
		} catch (IOException e) {
			return null;
		}
	}

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
