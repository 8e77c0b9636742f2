/*
 * Applies an occupation change after the server replies. On result 1 it shows the job option at
 * activity.index in the job label, stores that text as the user's occupation and writes the user
 * to user.db. Any other result, or a failed request, only shows a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class OccupationSaveCallback implements UserApi.UserCallback {
    final OccupationPickListener pickListener;

    OccupationSaveCallback(OccupationPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void onSuccess(int result) {
        if (1 != result) {
            MyToastUtils.toastShow(pickListener.clickListener.activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
            return;
        }
        // activity.index is read when the reply arrives, so it relies on OccupationPickListener's
        // value not being overwritten by another pick in between.
        pickListener.clickListener.activity.jobText.setText(pickListener.clickListener.activity.jobOptions[pickListener.clickListener.activity.index]);
        LogUtils.e("szm--", pickListener.clickListener.activity.index + "----ss--fff--------");
        DbUtils db = XUtilsUnit.storeInLoc(pickListener.clickListener.activity, "user.db");
        // The same option text goes to both the label and the stored user, so the screen and
        // user.db agree after success.
        pickListener.clickListener.activity.user.setUserOccupation(pickListener.clickListener.activity.jobOptions[pickListener.clickListener.activity.index]);
        LogUtils.e("szm--", pickListener.clickListener.activity.user.toString() + "----sssdd----------");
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
