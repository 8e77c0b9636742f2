package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' database exception (checked), thrown by {@link com.lidroid.xutils.DbUtils}.
 */
public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
