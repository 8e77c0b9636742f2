/*
 * Receives the reply of RecommendListAdapter's GET request; both the success and the failure
 * handler are empty, so neither the response body nor the error is used.
 */
package com.symevik.juhui.adapters;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class RecommendRequestCallback extends RequestCallBack<String> {
    final RecommendListAdapter adapter;

    RecommendRequestCallback(RecommendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onFailure(HttpException httpException, String msg) {

    }
}
