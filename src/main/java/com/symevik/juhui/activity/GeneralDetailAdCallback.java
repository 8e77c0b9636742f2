/*
 * Receives product details for the general detail page. onSuccess does nothing when the JSON
 * equals the activity's contentJson. Otherwise it stores the product, fills its info and sets up
 * sharing when the product is not null, and builds the questions unless loaded is set. Error 201
 * clears the user id, opens login, finishes this page and broadcasts a close signal.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class GeneralDetailAdCallback implements ProductLoaderV3.AdvertListenerV3 {

    final GeneralDetailActivity activity;


    GeneralDetailAdCallback(GeneralDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onError(int statusCode) {
        // Error codes other than 201 are ignored.
        if (201 == statusCode) {
            ShareUtils.saveUserId(activity.context, "");
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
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

    @Override
    public void onSuccess(RerurnAdvertVo data, String jsonStr) {
        LogUtils.e("json--", "=======AdDet==========" + data);
        // The same JSON as the content already held means nothing changed, so the page is not
        // rebuilt.
        if (!jsonStr.equals(activity.contentJson)) {
            activity.product = data;
            if (activity.product != null) {
                activity.fillProductInfo();

                activity.initShare();

            }
            // buildQuestions runs even when data is null, as long as loaded is false.
            if (!activity.loaded)
                activity.buildQuestions();
        }
    }

}
