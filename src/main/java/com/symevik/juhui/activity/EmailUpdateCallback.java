/*
 * Applies a new email after the server replies. On result 1 it shows the email captured at
 * construction in the mail label, sets it on the activity's user and writes the user to user.db.
 * Other results and failed requests only show a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class EmailUpdateCallback implements UserApi.UserCallback {
    private final String email;
    final PersonInfoActivity activity;

    EmailUpdateCallback(PersonInfoActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(int result) {
        LogUtils.e("szm--", result + "--------------");
        if (1 != result) {
            MyToastUtils.toastShow(activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
            return;
        }
        // The email comes from the constructor, not from activity state, so later edits on the
        // screen cannot change what is saved here.
        activity.mailText.setText(email);
        LogUtils.e("szm--", activity.index + "----ss--fff--------");
        DbUtils db = XUtilsUnit.storeInLoc(activity, "user.db");
        activity.user.setUserEmail(email);
        LogUtils.e("szm--", activity.user.toString() + "----sssdd----------");
        try {
            db.update(activity.user, new String[0]);
            db.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code) {
        MyToastUtils.toastShow(activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
    }
}
