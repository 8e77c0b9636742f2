/*
 * Handles the string result of the xUtils GET sent by TideGirlAdapter.fetchUrl; the success and
 * failure handlers both have empty bodies, so neither outcome changes anything.
 */
package com.symevik.juhui.adapters;


import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
class TideGirlRequestCallback extends RequestCallBack<String> {

		final TideGirlAdapter adapter;
		TideGirlRequestCallback(TideGirlAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void onFailure(HttpException exception, String msg) {
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {}

}
