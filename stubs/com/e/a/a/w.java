package com.e.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stand-in for android-async-http's JSON response handler under its obfuscated name. It is the
 * served JsonHttpResponseHandler, whose JSON object success and failure reach a(..); the base
 * a(..) bodies do nothing.
 */
public class w extends JsonHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		a(statusCode, headers, throwable, errorResponse);
	}

	public void a(int statusCode, Header[] headers, JSONObject response) {
	}

	public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}
}
