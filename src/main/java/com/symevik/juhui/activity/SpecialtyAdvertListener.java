/*
 * Takes the product advert reply for the specialty detail page and binds it to the activity. A 201
 * error clears the saved user id and sends the user to the login page.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class SpecialtyAdvertListener implements ProductLoaderV3.AdvertListenerV3 {
    final SpecialtyDetailActivity activity;

    SpecialtyAdvertListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onSuccess(RerurnAdvertVo advert, String content) {
		 LogUtils.e("json--", "=======AdDet==========" + advert);
        // Content equal to the activity's contentJson is taken as unchanged, so nothing is stored,
        // rebound or rebuilt.
        if (!content.equals(activity.contentJson)) {
            activity.productInfo = advert;
            // A null advert is still stored, but binding and share setup run only for a non-null
            // one.
            if (activity.productInfo != null) {
                activity.bindProductInfo();
                activity.initShareSdk();
            }

            // Question views are built only while dataLoaded is false, and a null advert still
            // reaches this step.
            if (!activity.dataLoaded) {
                activity.buildQuestionViews();
            }
        }
	}

	@Override
	   public void onError(int statusCode) {
	  	 // Only 201 is acted on: it clears the saved user id, opens LoginActivity with flag 1,
	  	 // finishes this page and broadcasts the close signal with isclose true; other codes are
	  	 // ignored.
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
