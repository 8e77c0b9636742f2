/*
 * Applies a gender change after the server accepts it. On result 1 it shows the option at
 * activity.index in the sex label, sets the user's gender to that index and its change counter to
 * the next value, then writes the user to user.db. Other results and failed requests show a
 * failure toast and keep the counter as it was.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class GenderUpdateCallback implements UserApi.UserCallback {
    /**
     * The counter value the picker read when it sent the request; GenderPickListener only sends
     * when it is 0.
     */
    private final int remainingTimes;
    final GenderPickListener pickListener;

    GenderUpdateCallback(GenderPickListener pickListener, int remainingTimes) {
        this.pickListener = pickListener;
        this.remainingTimes = remainingTimes;
    }

    @Override
    public void onSuccess(int result) {
        LogUtils.e("szm--", result + "--------------");
        if (1 != result) {
            MyToastUtils.toastShow(pickListener.clickListener.activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
            return;
        }
        pickListener.clickListener.activity.sexText.setText(pickListener.clickListener.activity.genderOptions[pickListener.clickListener
                                                       .activity.index]);
        DbUtils db = XUtilsUnit.storeInLoc(pickListener.clickListener.activity, "user.db");
        // Gender is stored as the list position, the same number that was sent to the server as
        // userGender.
        pickListener.clickListener.activity.user.setUserGender(pickListener.clickListener.activity.index);
        // Stores the counter plus one as text, as the server counts the change: 0 becomes "1".
        pickListener.clickListener.activity.user.setFillUserGenderTimes((remainingTimes + 1) + "");
        try {
            db.update(pickListener.clickListener.activity.user, new String[0]);
            db.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code) {
        MyToastUtils.toastShow(pickListener.clickListener.activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
    }
}
