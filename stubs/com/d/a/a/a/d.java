package com.d.a.a.a;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.a.c_2;

/**
 * Stand-in for xUtils' bitmap load callback under its obfuscated name: a(view, uri, config, total,
 * current) reports loading, a(view, uri, bitmap, config, from) the loaded bitmap. The app
 * subclasses it only.
 */
public abstract class d<T extends View> {

	public abstract void a(T view, String uri, c_2 config, long total, long current);

	public abstract void a(T view, String uri, Bitmap bitmap, c_2 config, b from);
}
