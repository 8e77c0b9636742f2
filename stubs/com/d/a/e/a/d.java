package com.d.a.e.a;

import com.d.a.d.c;
import com.d.a.e.e;

/**
 * Stand-in for xUtils' request callback under its obfuscated name. a(e) reports success,
 * a(c, message) failure; d() the start, a(total, current, isUploading) progress and e() a cancel,
 * which do nothing unless overridden.
 */
public abstract class d<T> {

	public abstract void a(e<T> responseInfo);

	public abstract void a(c error, String message);

	public void d() {
	}

	public void a(long total, long current, boolean isUploading) {
	}

	public void e() {
	}
}
