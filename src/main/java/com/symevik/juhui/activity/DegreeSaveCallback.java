package com.symevik.juhui.activity;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

/**
 * Applies the picked degree after the server returns 1. Any other result shows the failure toast.
 */
class DegreeSaveCallback implements UserApi.UserCallback {
    final DegreePickListener parent;

    DegreeSaveCallback(DegreePickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int result) {
        if (1 != result) {
            MyToastUtils.toastShow(parent.holder.activity, "修改失败", 20.0F, 0);
            return;
        }
        // The option is looked up by the activity's index when the reply arrives. Both the label
        // and the stored degree use that index.
        parent.holder.activity.schoolingText.setText(parent.holder.activity.schoolingOptions[parent.holder.activity.index]);
        DbUtils db1 = XUtilsUnit.storeInLoc(parent.holder.activity, "user.db");
        parent.holder.activity.user.setUserDegree(parent.holder.activity.schoolingOptions[parent.holder.activity.index]);
        // A database error is only printed, and the label already shows the new value.
        try {
            db1.update(parent.holder.activity.user, new String[0]);
            db1.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code) {
        MyToastUtils.toastShow(parent.holder.activity, "修改失败", 20.0F, 0);
    }
}
