package com.b.a.r;

/**
 * Stand-in for Volley's response listener under its obfuscated name; {@link com.b.a.a.s} calls it
 * with the parsed response.
 */
public interface b<T> {
	void a(T response);
}
