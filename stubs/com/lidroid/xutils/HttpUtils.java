package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * Stand-in for xUtils' HttpUtils. It hands the work on to the served android-async-http:
 * send(GET, url, callback) fetches the body text, download(url, target, callback) downloads into the
 * target file. The callback hears the start, the progress, the result or the
 * failure, and a cancel.
 */
public class HttpUtils {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * The method argument is not read, so every request is a GET.
	 */
	public void send(HttpRequest.HttpMethod method, String url, final RequestCallBack<String> callback) {
		client.get(url, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				callback.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				callback.onSuccess(new ResponseInfo<String>(responseString));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The message is the throwable's toString (class name and message), and the status
				// code is dropped.
				callback.onFailure(new HttpException(throwable), String.valueOf(throwable));
			}

			@Override
			public void onCancel() {
				callback.onCancelled();
			}
		});
	}

	public void download(String url, String target, final RequestCallBack<File> callback) {
		client.get(url, new FileAsyncHttpResponseHandler(new File(target)) {
			@Override
			public void onStart() {
				callback.onStart();
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				callback.onLoading(totalSize, bytesWritten, false);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				callback.onSuccess(new ResponseInfo<File>(response));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
				callback.onFailure(new HttpException(throwable), String.valueOf(throwable));
			}

			@Override
			public void onCancel() {
				callback.onCancelled();
			}
		});
	}
}
