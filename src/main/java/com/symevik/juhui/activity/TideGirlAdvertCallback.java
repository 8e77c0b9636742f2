/*
 * Applies a loaded advert detail to TideGirlDetailActivity. A response whose JSON equals
 * contentJson is skipped. Otherwise the advert is stored; when it is non-null, the detail and
 * share setup are filled. The questions are set up only while loaded is false. Error code 201
 * clears the saved user id, opens login and broadcasts the close signal; other errors do nothing.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.ProductLoaderV4;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class TideGirlAdvertCallback implements ProductLoaderV4.AdvertListenerV4 {
    final TideGirlDetailActivity activity;

    TideGirlAdvertCallback(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RerurnAdvertVo returnProduct, String json) {
        LogUtils.e("json--", "=======AdDet==========" + returnProduct);
        // An identical JSON string leaves every field and view as it was, so the views are not
        // rebuilt for the same content.
        if (!json.equals(activity.contentJson)) {
            activity.advert = returnProduct;
            // A null advert is still stored and replaces any earlier one. fillDetail and initShare
            // are skipped, but initQuestions may still run.
            if (activity.advert != null) {
                activity.fillDetail();
                activity.initShare();
            }
            if (!activity.loaded) {
                activity.initQuestions();
            }
        }
    }

    @Override
    public void onError(int code) {
        if (201 == code) {
            {
                // The user id is cleared before login opens. finish follows startActivity, and the
                // close broadcast is sent last.
                ShareUtils.saveUserId(activity, "");
                MyToastUtils.toastShow(activity, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
                {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("flag", 1);
                    activity.startActivity(loginIntent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    Intent closeIntent = new Intent();
                    closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
                    closeIntent.putExtra("isclose", true);
                    activity.sendBroadcast(closeIntent);
                }

            }
        }
    }
}
