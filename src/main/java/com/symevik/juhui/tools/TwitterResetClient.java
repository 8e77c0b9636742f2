package com.symevik.juhui.tools;

import com.e.a.a.am;
import com.e.a.a.b;
import com.e.a.a.w;

public class TwitterResetClient {
	private static b client = new b();

	public static void get(String url, am params, w responseHandler) {
		client.b(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, am params, w responseHandler) {
		client.c(getAbsoluteUrl(url), params, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		return relativeUrl;
	}
}
