/*
 * Handles the product details loaded for the health detail screen. A json identical to contentJson
 * leaves the screen as it is. Otherwise the product is stored, then shown and the share setup run,
 * and question views are added only when hasLocalCache is false. Failure code 201 signs the user
 * out; other failures are ignored.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.HomeDataLoader.AdvertCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class HealthDetailAdCallback implements AdvertCallback {

	final HealthDetailActivity activity;

	HealthDetailAdCallback(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code) {
		// This is the same sign-out sequence as in GeneralListCallback: clear the user id, open
		// login with flag 1, finish, and broadcast the close signal.
		if (201 == code) {
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
			Intent loginIntent = new Intent(activity.context, LoginActivity.class);
			loginIntent.putExtra("flag", 1);
			activity.startActivity(loginIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.MyCloseSignal");
			intent.putExtra("isclose", true);
			activity.sendBroadcast(intent);
		}
	}

	@Override
	public void onAdvertLoaded(RerurnAdvertVo advert, String json) {
		LogUtils.e("json--", "=======AdDet==========" + advert);
		// Only a response that differs from contentJson replaces the stored product.
		if (!json.equals(activity.contentJson)) {
			activity.productInfo = advert;

			// Display and share setup need a non-null product, but a null advert is still stored
			// in productInfo.
			if (activity.productInfo != null) {
				activity.showProductInfo();
				activity.initShareSdks();
			}


			if (!activity.hasLocalCache)
				activity.addQuestionViews();

		}
	}

}
