package com.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.a.l;

/**
 * Stand-in for xUtils' BitmapUtils under its obfuscated name. It hands the loading on to the Volley
 * adapter ({@link l} on the shared queue) with a memory cache of 20 bitmaps: a(int) sets the image
 * shown while loading, b(int) the one shown on failure, and a(view, url) loads the URL into the
 * view. The disk cache is Volley's own (so the folder given is not used), and Volley decodes as
 * RGB_565, the only config the app asks for.
 */
public class a_2 {
	private final l loader;
	private int loadingImage;
	private int failedImage;

	public a_2(Context context, String diskCacheDir) {
		loader = l.withMemoryCache(context, 20);
	}

	public void a(int resId) {
		loadingImage = resId;
	}

	public void b(int resId) {
		failedImage = resId;
	}

	public void a(Bitmap.Config config) {
	}

	public void a(ImageView view, String url) {
		loader.a(url, l.a(view, loadingImage, failedImage));
	}
}
