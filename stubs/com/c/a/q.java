package com.c.a;

import com.google.gson.GsonBuilder;

/**
 * Stand-in for Gson's builder under its obfuscated name, over the served Gson jar. i() creates the
 * parser ({@link k}).
 */
public class q {
	private final GsonBuilder builder = new GsonBuilder();

	public k i() {
		return new k(builder.create());
	}
}
