package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' HTTP exception: the failure handed to a request callback.
 */
public class HttpException extends Exception {

	/**
	 * Only a cause is kept. xUtils' version also carries an exception code, such as the HTTP
	 * status.
	 */
	public HttpException(Throwable cause) {
		super(cause);
	}
}
