/*
 * Handles the server reply to a birth date change made from SetBirthActivity. On result 1 it
 * stores the new birth time in the activity's user and returns the age to the caller with result
 * code 21. It then closes the screen and writes the user row to the local user.db. Any other
 * result, or a failure, only shows an error toast.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class BirthUpdateHandler implements UserApi.UserCallback {
    final SetBirthActivity.ButtonClickListener clickListener;
    /**
     * The age is supplied by the caller and sent back unchanged as a string in the "result" extra.
     */
    private final int age;

    BirthUpdateHandler(final SetBirthActivity.ButtonClickListener listener, final int age) {
        this.clickListener = listener;
        this.age = age;
    }

    @Override
    public void onSuccess(final int result) {

        // Only result 1 means the change was accepted; every other value takes the toast branch.
        if (1 != result) {
            MyToastUtils.toastShow(this.clickListener.activity, "修改失败", 20, Toast.LENGTH_SHORT);
        } else {
            final DbUtils db = XUtilsUnit
                    .storeInLoc(this.clickListener.activity, "user.db");
            // The in-memory user is updated first, so the database write below saves the new birth
            // time.
            this.clickListener.activity.user.setUserBirthTime(this.clickListener.activity
                    .getBirthTimeMillis());
            final Intent intent = new Intent();
            intent.putExtra("result", String.valueOf(this.age));
            this.clickListener.activity.setResult(21, intent);
            this.clickListener.activity.finish();
            this.clickListener.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            try {
                // The empty column array passes no column names to update. A DbException is only
                // printed, and by then the result has already been set and the screen finished.
                db.update(this.clickListener.activity.user, new String[0]);
                db.close();
            } catch (final DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final int error_code) {
        MyToastUtils.toastShow(this.clickListener.activity, "修改失败", 20, Toast.LENGTH_SHORT);

    }
}
