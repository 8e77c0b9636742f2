/*
 * Handles a gender choice. It stores the position in activity.index and builds authenticated
 * params with that position as the gender code. It submits only when the gender differs from the
 * stored one and the stored change counter is 0.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

import java.util.Map;

class GenderPickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener clickListener;

    GenderPickListener(PersonInfoActivity.ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getIndex(int position) {
        clickListener.activity.reloadUser();
        clickListener.activity.index = position;
        Map<String, String> params = clickListener.activity.buildAuthParams();
        params.put("userGender", position + "");
        LogUtils.e("szm--", position + "----ss----------");
        // The counter is stored as text. A value of 1 shows a no-changes-left toast, and any value
        // other than 0 means nothing is sent; for example, 2 sends no request and shows no toast.
        int times = Integer.valueOf(clickListener.activity.user.getFillUserGenderTimes());
        if (times == 1) {
            MyToastUtils.toastShow(clickListener.activity, "没有修改次数了", 20.0F, Toast.LENGTH_SHORT);
        }
        if (clickListener.activity.user.getUserGender() != position && times == 0) {
            UserApi.submitPerfectInformation(params, new GenderUpdateCallback(this, times));
        }
    }
}
