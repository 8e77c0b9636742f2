/*
 * An xUtils RequestCallBack for string responses, tied to the PrizeAdapter passed in;
 * PrizeAdapter.loadData sends a GET request with one of these as its handler.
 */
package com.symevik.juhui.adapters;


import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
class PrizeRequestCallback extends RequestCallBack<String> {
	final PrizeAdapter adapter;

	PrizeRequestCallback(PrizeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
	}

}
