package com.symevik.juhui.activity;

import android.content.Intent;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class BirthUpdateHandler implements UserApi.UserCallback {
    final SetBirthActivity.ButtonClickListener birthHolder;
    private final int birthValue;

    BirthUpdateHandler(final SetBirthActivity.ButtonClickListener listener, final int age) {
        this.birthHolder = listener;
        this.birthValue = age;
    }

    @Override
    public void onSuccess(final int response) {

        if (1 != response) {
            MyToastUtils.toastShow(this.birthHolder.activity, "修改失败", 20, 0);
        } else {
            final DbUtils dbs = XUtilsUnit
                    .storeInLoc(this.birthHolder.activity, "user.db");
            this.birthHolder.activity.user.setUserBirthTime(this.birthHolder.activity
                    .getBirthTimeMillis());
            final Intent intent = new Intent();
            intent.putExtra("result", new StringBuilder(String.valueOf(this.birthValue))
                    .toString());
            this.birthHolder.activity.setResult(21, intent);
            this.birthHolder.activity.finish();
            this.birthHolder.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            try {
                dbs.update(this.birthHolder.activity.user, new String[0]);
                dbs.close();
            } catch (final DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final int error_code) {
        MyToastUtils.toastShow(this.birthHolder.activity, "修改失败", 20, 0);

    }
}
