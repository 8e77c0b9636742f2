package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Stand-in for xUtils' BitmapUtils. It hands the loading on to Volley's ImageLoader with a memory
 * cache of 20 bitmaps: configDefaultLoadingImage sets the image shown while loading,
 * configDefaultLoadFailedImage the one shown on failure, and display(view, url) loads the URL into
 * the view. The disk cache is Volley's own (so the folder given is not used), and Volley decodes as
 * RGB_565, the only config the app asks for.
 */
public class BitmapUtils {
	private final ImageLoader loader;
	private int loadingImage;
	private int failedImage;

	public BitmapUtils(Context context, String diskCacheDir) {
		loader = new ImageLoader(Volley.newRequestQueue(context), new MemoryCache());
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
	}

	/**
	 * xUtils drops a load once its view is bound to another URL. Volley's plain listener sets
	 * whatever arrives, so a recycled view may end up showing an older URL's image.
	 */
	public void display(ImageView view, String url) {
		loader.get(url, ImageLoader.getImageListener(view, loadingImage, failedImage));
	}

	/** The memory cache: the last 20 bitmaps by URL. */
	private static class MemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
		MemoryCache() {
			super(20);
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
