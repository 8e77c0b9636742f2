package com.b.a.a;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.b.a.p;

/**
 * Stand-in for Volley's queue factory under its obfuscated name. Every adapter asks for a queue, so
 * all of them share one queue per application over the served Volley jar.
 */
public class ab {
	private static p queue;
	private static Context application;

	public static synchronized p a(Context context) {
		if (queue == null || application != context.getApplicationContext()) {
			application = context.getApplicationContext();
			queue = new p(Volley.newRequestQueue(application));
		}
		return queue;
	}
}
