/*
 * Takes the advert reply for the sport detail page with the same steps as SpecialtyAdvertListener,
 * using SportDetailActivity's own fields and methods. A 201 error clears the saved user id and
 * sends the user to the login page.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.ProductLoaderV2;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class SportAdvertListener implements ProductLoaderV2.AdvertListenerV2 {
    final SportDetailActivity activity;

    SportAdvertListener(SportDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onSuccess(RerurnAdvertVo advert, String content) {
		LogUtils.e("json--", "=======AdDet==========" + advert);
		// Content equal to the activity's contentJson is taken as unchanged, so nothing is stored
		// or rebuilt.
		if (!content.equals(activity.contentJson)) {
            activity.advert = advert;
            // A null advert is stored but skips data binding and share setup.
            if (activity.advert != null) {
            	activity.bindAdvertData();
            	activity.initShare();
            }
            // Questions are built only while hasDetail is false, even for a null advert.
            if (!activity.hasDetail) activity.initQuestions();
        }
	}

	@Override
	public void onError(int statusCode) {
		// Only 201 is acted on: it clears the user id, opens LoginActivity with flag 1, finishes
		// the page and broadcasts the close signal; other codes are ignored.
		if (201 == statusCode) {
            ShareUtils.saveUserId(activity.context, "");
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            Intent loginIntent = new Intent(activity.context,LoginActivity.class);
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

}
