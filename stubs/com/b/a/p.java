package com.b.a;

import com.android.volley.RequestQueue;
import com.b.a.a.s;

/**
 * Stand-in for the request queue under its obfuscated name (Volley's RequestQueue). It hands on to
 * the served Volley jar: the app only adds requests to it and hands it to the image loader.
 */
public class p {
	public final RequestQueue queue;

	public p(RequestQueue queue) {
		this.queue = queue;
	}

	public void a(s request) {
		queue.add(request);
	}
}
