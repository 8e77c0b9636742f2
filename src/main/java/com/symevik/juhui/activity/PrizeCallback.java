/*
 * Loads a prize into ScoreLuckyActivity. The prize is bound to the views, kept as currentPrize,
 * and then used to configure sharing. Failures are ignored.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;

class PrizeCallback implements LuckyApi.PrizeCallback {
    final ScoreLuckyActivity activity;

    PrizeCallback(final ScoreLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Prize prize, final String json) {
        this.activity.bindPrize(prize);
        // currentPrize is set before configureShare runs, so share setup sees the new prize if it
        // reads that field.
        this.activity.currentPrize = prize;
        this.activity.configureShare();
        LogUtils.e("ff--", "prize-----" + prize.toString());
    }

    @Override
    public void onFailure(final int errorCode) {

    }
}
