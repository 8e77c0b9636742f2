/*
 * Shows the user's score balance in ScoreMarketActivity as a whole number. On error code 201 it
 * clears the saved user id, warns that the account is logged in elsewhere, and opens LoginActivity
 * with flag 1. It then closes this screen and broadcasts a close signal. Other error codes are
 * ignored.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ScoreBalanceLoader;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class MarketScoreHandler implements ScoreBalanceLoader.ScoreBalanceCallback {
    final ScoreMarketActivity activity;

    MarketScoreHandler(final ScoreMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final double scoreBalance) {
        // The cast drops the fraction rather than rounding, so 99.9 shows as 99.
        this.activity.scoreText.setText(String.valueOf((int) scoreBalance));
    }

    @Override
    public void onError(final int errorCode) {
        switch (errorCode) {
        case 201:

            // The stored user id is emptied before LoginActivity starts.
            ShareUtils.saveUserId(this.activity.activityContext, "");
            MyToastUtils.toastShow(this.activity.activityContext, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            final Intent intent = new Intent(this.activity.activityContext, LoginActivity.class);
            intent.putExtra("flag", 1);
            this.activity.startActivity(intent);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            // The broadcast carries isclose true on the MyCloseSignal action for any receiver
            // listening on that action.
            final Intent closeSignal = new Intent();
            closeSignal.setAction("com.symevik.juhui.MyCloseSignal");
            closeSignal.putExtra("isclose", true);
            this.activity.sendBroadcast(closeSignal);
            break;
        }
    }

}
