/*
 * Handles the product detail reply for HomeDesignDetailActivity. The raw JSON is compared with the
 * activity's contentJson, and nothing happens when they are equal. Otherwise the new advert is
 * stored, bound into the views and used to set up sharing, and the question views are added if
 * content is not yet loaded. Of the failures, only code 201 is handled: it clears the user id,
 * shows a toast, sends the user to login and broadcasts a close signal.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.HomeDataLoaderAlt;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class HomeDesignDetailAdvertListener implements HomeDataLoaderAlt.AdvertCallbackAlt {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailAdvertListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdvertLoaded(RerurnAdvertVo advertVo, String jsonResponse) {

        LogUtils.e("json--", "=======AdDet==========" + advertVo);

        // 检查内容是否有变化
        if (!jsonResponse.equals(activity.contentJson)) {
            activity.productAdvert = advertVo;

            // A null advert skips binding and share setup, but the question views can still be
            // added below.
            if (activity.productAdvert != null) {
                activity.bindProductDetail();

                activity.initShareSdk();
            }

            if (!activity.contentLoaded) {
                activity.addQuestionViews();
            }
        }

    }

    @Override
    public void onFailure(int errorCode) {
        if (201 == errorCode) {
            ShareUtils.saveUserId(activity.context, "");
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            Intent loginIntent = new Intent(activity.context, LoginActivity.class);
            loginIntent.putExtra("flag", 1);
            activity.startActivity(loginIntent);
            activity.finish();
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);

            // The close broadcast is sent after finish(), so receivers of this action can close as
            // well.
            Intent closeIntent = new Intent();
            closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
            closeIntent.putExtra("isclose", true);
            activity.sendBroadcast(closeIntent);
        }
    }
}
