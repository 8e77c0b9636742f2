package com.d.a.e.b;

/**
 * Stand-in for xUtils' HTTP request under its obfuscated name; only its method enum a_2 is used.
 */
public class c_2 {

	/** The HTTP method; the app sends GET only. */
	public enum a_2 {
		GET
	}
}
