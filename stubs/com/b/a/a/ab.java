package com.b.a.a;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.b.a.p;

/**
 * Stand-in for Volley's queue factory under its obfuscated name. Every adapter asks for a queue, so
 * all of them share one queue over the served Volley jar.
 */
public class ab {
	private static p queue;

	public static synchronized p a(Context context) {
		if (queue == null) {
			queue = new p(Volley.newRequestQueue(context.getApplicationContext()));
		}
		return queue;
	}
}
