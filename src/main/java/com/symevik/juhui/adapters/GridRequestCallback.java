/*
 * Receives a string response from an xUtils HTTP request on behalf of a ProductAdapter; the
 * success and failure handlers both have empty bodies.
 */
package com.symevik.juhui.adapters;


import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
	class GridRequestCallback extends RequestCallBack<String> {

		final ProductAdapter adapter;
		GridRequestCallback(ProductAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void onFailure(HttpException exception, String msg) {
		}
		@Override
		public void onSuccess(ResponseInfo<String> response) {
		}

}
