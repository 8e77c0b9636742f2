/*
 * Applies a schooling change after the server replies. On result 1 it shows the option at
 * activity.index in the label, stores that text as the user's degree and writes the user to
 * user.db. Other results, or a failed request, only show a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class DegreeSaveCallback implements UserApi.UserCallback {
    final DegreePickListener pickListener;

    DegreeSaveCallback(DegreePickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void onSuccess(int result) {
        if (1 != result) {
            MyToastUtils.toastShow(pickListener.clickListener.activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
            return;
        }
        // activity.index is read now, at reply time, so it must still hold the position set by
        // DegreePickListener; another pick before the reply would change which option is saved.
        pickListener.clickListener.activity.schoolingText.setText(pickListener.clickListener.activity.schoolingOptions[pickListener.clickListener.activity.index]);
        DbUtils db = XUtilsUnit.storeInLoc(pickListener.clickListener.activity, "user.db");
        pickListener.clickListener.activity.user.setUserDegree(pickListener.clickListener.activity.schoolingOptions[pickListener.clickListener.activity.index]);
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
