/*
 * Stores the user's points balance on the lucky commit screen. On error the previous value stays.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.ScoreBalanceLoader;
import com.symevik.juhui.utils.LogUtils;

class LuckyScoreListener implements ScoreBalanceLoader.ScoreBalanceCallback {

    final LuckyCommitActivity activity;

    LuckyScoreListener(LuckyCommitActivity luckyCommitActivity) {
        activity = luckyCommitActivity;
    }

    @Override
    public void onSuccess(double score) {
        activity.userScore = score;
        LogUtils.e("ff--", "-----score-----" + score);
    }

    @Override
    public void onError(int errorCode) {
    }
}
