package com.d.a.d;

/**
 * Stand-in for xUtils' database exception under its obfuscated name (checked). The database layer
 * throws its subclass {@link com.lidroid.xutils.exception.DbException}.
 */
public class b extends Exception {

	public b(Throwable cause) {
		super(cause);
	}
}
