package com.d.a;

import com.d.a.e.a.d;
import com.d.a.e.e;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * Stand-in for xUtils' HttpUtils under its obfuscated name. It hands the work on to the served
 * android-async-http: a(GET, url, callback) fetches the body text, a(url, target, callback)
 * downloads into the target file. The callback hears the start, the progress, the result or the
 * failure, and a cancel.
 */
public class c_2 {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public void a(com.d.a.e.b.c_2.a_2 method, String url, final d<String> callback) {
		client.get(url, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				callback.d();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				callback.a(new e<String>(responseString));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.a(new com.d.a.d.c(throwable), String.valueOf(throwable));
			}

			@Override
			public void onCancel() {
				callback.e();
			}
		});
	}

	public void a(String url, String target, final d<File> callback) {
		client.get(url, new FileAsyncHttpResponseHandler(new File(target)) {
			@Override
			public void onStart() {
				callback.d();
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				callback.a(totalSize, bytesWritten, false);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				callback.a(new e<File>(response));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
				callback.a(new com.d.a.d.c(throwable), String.valueOf(throwable));
			}

			@Override
			public void onCancel() {
				callback.e();
			}
		});
	}
}
