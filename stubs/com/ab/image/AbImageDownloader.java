package com.ab.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Stand-in for AndBase's image downloader. It hands the loading on to Volley's ImageLoader with a
 * memory cache of 20 bitmaps. setWidth and setHeight set the largest decoded width and height;
 * setLoadingImage, setErrorImage and setNoImage the images shown while loading, on failure and for
 * an empty URL; setLoadingView the view shown while the next request loads; display(view, url)
 * loads the URL.
 */
public class AbImageDownloader {
	private final ImageLoader loader;
	private int maxWidth;
	private int maxHeight;
	private int loadingImage;
	private int errorImage;
	private int emptyImage;
	private View loadingView;

	public AbImageDownloader(Context context) {
		final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
		loader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public void setWidth(int width) {
		maxWidth = width;
	}

	public void setHeight(int height) {
		maxHeight = height;
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setErrorImage(int resId) {
		errorImage = resId;
	}

	public void setNoImage(int resId) {
		emptyImage = resId;
	}

	public void setLoadingView(View view) {
		loadingView = view;
	}

	public void display(final ImageView view, String url) {
		final View progress = loadingView;
		if (url == null || url.trim().length() == 0) {
			view.setImageResource(emptyImage);
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			return;
		}
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
		loader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() == null) {
					view.setImageResource(loadingImage);
					return;
				}
				view.setImageBitmap(response.getBitmap());
				if (progress != null) {
					progress.setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				view.setImageResource(errorImage);
				if (progress != null) {
					progress.setVisibility(View.GONE);
				}
			}
		}, maxWidth, maxHeight);
	}
}
