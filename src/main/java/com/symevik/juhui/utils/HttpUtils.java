/*
 * Sends POST requests with Apache HttpClient and either returns the response body as a string or
 * streams it into a file. Each call builds and shuts down its own client, so the calls share no
 * connection state. Callers learn of a failure only from the return value, an empty string or
 * false, after the stack trace is printed.
 */
package com.symevik.juhui.utils;

import android.util.Log;

import com.symevik.juhui.constants.ApiConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * post请求传参数
	 * 
	 * @param path
	 * @param params
	 */
	public static String getResponseFromWeb(String path,
			Map<String, String> params) {
		// Each map entry becomes one form field, and a null or empty map sends an empty form body.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}
		HttpClient httpClient = null;
		String json = "";
		try {
			Log.e("path--", path);
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(path);
			Log.e("paramter--", "" + new UrlEncodedFormEntity(pairs, "UTF-8"));
			httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			Log.e("msg-code", statusCode + "");
			// Only status 200 returns the body, and any other status returns an empty string, the
			// same value the exception branches return.
			if (statusCode == HttpStatus.SC_OK) {
				// EntityUtils decodes with the charset the response declares, or ISO-8859-1 if it
				// declares none.
				json = EntityUtils.toString(response.getEntity());
				return json;
			}
			return "";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			// This runs on every return path, so the client's connections are released whether the
			// request succeeded or failed.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	public static boolean saveFile(File file) {
		InputStream is = null;
		FileOutputStream fos = null;
		boolean saved = false;
		try {
			// The file is opened and truncated before the request, so a failed request still
			// leaves it empty or partly written.
			fos = new FileOutputStream(file);
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpPost postRequest = new HttpPost(ApiConstants.ADDRESS_DB_URL);
			HttpResponse response = defaultHttpClient.execute(postRequest);
			is = response.getEntity().getContent();
			// The body is copied in 1024-byte chunks only on status 200, and saved becomes true
			// only after the stream reaches its end.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] buffer = new byte[1024];
				int count;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
					fos.flush();
				}
				saved = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The file is closed on every path, and an error while closing is printed but leaves
			// the result unchanged.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return saved;
	}
}
