package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' database exception under its real name. It extends the obfuscated name
 * {@link com.d.a.d.b}, so that the one implementation in DbUtils serves callers that catch either.
 */
public class DbException extends com.d.a.d.b {

	public DbException(Throwable cause) {
		super(cause);
	}
}
