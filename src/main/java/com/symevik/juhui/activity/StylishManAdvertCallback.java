/*
 * Receives the product detail for the stylish man screen and rebuilds the screen only when the raw
 * response differs from contentJson. Questions are built only while loaded is false, and error
 * code 201 logs the user out.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductLoaderV3.AdvertListenerV3;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

/**
 * 商品回调
 * 
 *
 */
class StylishManAdvertCallback implements AdvertListenerV3 {

	final StylishManDetailActivity activity;
	
	StylishManAdvertCallback(StylishManDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(RerurnAdvertVo productDetail,
			String content) {
		LogUtils.e("json--", "=======AdDet==========" + productDetail);
		// Comparing the raw content skips rebinding when the same response arrives again. content
		// must not be null here.
		if (!content.equals(activity.contentJson)) {
			activity.productDetail = productDetail;
			// bindProduct and initShare run only for a non-null detail, but buildQuestions below
			// still runs when the detail is null.
			if (activity.productDetail != null) {
				activity.bindProduct();
				activity.initShare();
			}
			if (!activity.loaded) {
				activity.buildQuestions();
			}
		}
	}

	@Override
	public void onError(int code) {
		if (201 == code) {
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20.0F, Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			intent.putExtra("flag", 1);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			Intent closeIntent = new Intent();
			closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
			closeIntent.putExtra("isclose", true);
			activity.sendBroadcast(closeIntent);
		}
	}

}
