/*
 * No display call shown here takes a callback, so these methods are never invoked.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for xUtils' bitmap load callback: onLoading reports loading, onLoadCompleted the loaded
 * bitmap. The app subclasses it only.
 */
public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoading(T view, String uri, BitmapDisplayConfig config, long total, long current);

	public abstract void onLoadCompleted(T view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);
}
