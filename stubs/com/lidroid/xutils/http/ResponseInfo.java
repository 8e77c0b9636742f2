package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils' response info: carries the result of a request
 * (the body text, or the downloaded file).
 */
public class ResponseInfo<T> {
	/**
	 * Only the result is carried. The status code and headers that xUtils' version holds are
	 * absent.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
