package com.e.a.a;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Stand-in for android-async-http's client under its obfuscated name; it hands on to the served
 * AsyncHttpClient. b(..) is GET, c(..) is POST.
 */
public class b {
	private final AsyncHttpClient client = new AsyncHttpClient();

	public void b(String url, am params, w handler) {
		client.get(url, params.params, handler);
	}

	public void c(String url, am params, w handler) {
		client.post(url, params.params, handler);
	}
}
