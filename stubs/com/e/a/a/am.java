package com.e.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for android-async-http's request parameters under its obfuscated name; it hands on to
 * the served RequestParams (a file makes the request multipart).
 */
public class am {
	final RequestParams params = new RequestParams();

	public void a(String key, String value) {
		params.put(key, value);
	}

	public void a(String key, File file) throws FileNotFoundException {
		params.put(key, file);
	}
}
