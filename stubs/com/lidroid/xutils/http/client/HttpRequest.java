package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils' HTTP request; only its method enum HttpMethod is used.
 */
public class HttpRequest {

	/** The HTTP method; the app sends GET only. */
	public enum HttpMethod {
		/**
		 * Only GET exists here. The library's enum also lists POST, PUT and the other methods.
		 */
		GET
	}
}
