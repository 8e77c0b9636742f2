package com.d.a.d;

/**
 * Stand-in for xUtils' HTTP exception under its obfuscated name: the failure handed to a request
 * callback.
 */
public class c extends Exception {

	public c(Throwable cause) {
		super(cause);
	}
}
