/*
 * Handles the advert detail response for the beauty detail screen: changed content is bound,
 * sharing is set up and questions may be built, while a code 201 failure logs the user out and
 * returns to the login screen.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.AdvertApi.AdvertCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class BeautyAdCallback implements AdvertCallback {

	final BeautyDetailActivity activity;
	
	BeautyAdCallback(BeautyDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(RerurnAdvertVo returnContent, String contentJson) {
		
		LogUtils.e("json--", "=======AdDet=========="+returnContent);
		
		// equals is called on the incoming contentJson, so it must be non-null; JSON identical to
		// what the activity already holds skips every step below.
		if (!contentJson.equals(activity.contentJson)) { // 判断数据是否有修改
		
			activity.productDetail = returnContent;
	
			if (activity.productDetail != null) {
				activity.bindProductDetail();
				activity.initShare();
			}
			
			// buildQuestions runs whether or not a detail object arrived, but only while the
			// activity's loaded flag is still false.
			if (!activity.loaded) {
				activity.buildQuestions();
			}
		}
	}

	@Override
	public void onFailure(int code) {
		if (201 == code) { // 账号在其他地方登录
			// Saving an empty user id marks the session as logged out before login opens with flag
			// 1.
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			intent.putExtra("flag", 1);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			// After this screen finishes, a broadcast with this action and isclose set to true
			// tells other screens to close.
			Intent closeIntent = new Intent(); // 关闭其他界面
			closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
			closeIntent.putExtra("isclose", true);
			activity.sendBroadcast(closeIntent);
		}
	}

}
