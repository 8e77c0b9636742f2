package com.b.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.h;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.b.a.p;

/**
 * Stand-in for Volley's image loader under its obfuscated name. It hands on to the served
 * ImageLoader, with the app's own memory cache ({@link b}) as its image cache.
 */
public class l {

	/** The app's image cache: a(url, bitmap) puts, a(url) gets. */
	public interface b {
		void a(String url, Bitmap bitmap);

		Bitmap a(String url);
	}

	/** What a request reports to: wraps Volley's image listener. */
	public static class d {
		final ImageLoader.ImageListener listener;

		public d(ImageLoader.ImageListener listener) {
			this.listener = listener;
		}
	}

	/** A request made by a(url, listener): a() cancels it, so its result reaches no view. */
	public static class c {
		private final ImageLoader.ImageContainer container;

		c(ImageLoader.ImageContainer container) {
			this.container = container;
		}

		public void a() {
			container.cancelRequest();
		}
	}

	private final ImageLoader loader;

	public l(p queue, final b cache) {
		loader = new ImageLoader(queue.queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.a(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.a(url, bitmap);
			}
		});
	}

	/** A loader on the application's queue whose image cache is a memory cache of size bitmaps. */
	public static l withMemoryCache(Context context, int size) {
		final h<String, Bitmap> cache = new h<String, Bitmap>(size);
		return new l(ab.a(context), new b() {
			@Override
			public void a(String url, Bitmap bitmap) {
				cache.a(url, bitmap);
			}

			@Override
			public Bitmap a(String url) {
				return cache.a(url);
			}
		});
	}

	/** Shows defaultImageResId while loading and errorImageResId when the load fails. */
	public static d a(ImageView view, int defaultImageResId, int errorImageResId) {
		return new d(ImageLoader.getImageListener(view, defaultImageResId, errorImageResId));
	}

	public c a(String url, d listener) {
		return new c(loader.get(url, listener.listener));
	}

	public void a(String url, d listener, int maxWidth, int maxHeight) {
		loader.get(url, listener.listener, maxWidth, maxHeight);
	}
}
