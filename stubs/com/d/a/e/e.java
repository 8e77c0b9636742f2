package com.d.a.e;

/**
 * Stand-in for xUtils' response info under its obfuscated name: carries the result of a request
 * (the body text, or the downloaded file).
 */
public class e<T> {
	public final T result;

	public e(T result) {
		this.result = result;
	}
}
