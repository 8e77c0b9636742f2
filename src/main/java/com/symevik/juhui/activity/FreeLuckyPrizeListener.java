/*
 * When a prize loads, it is shown, stored on the activity, and then sharing is set up. Failures
 * are ignored.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.beans.Prize;

class FreeLuckyPrizeListener implements LuckyApi.PrizeCallback {

    final FreeLuckyActivity activity;

    FreeLuckyPrizeListener(FreeLuckyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(int errorCode) {

    }

    @Override
    public void onSuccess(Prize prize, String jsonStr) {
        activity.showPrize(prize);
        activity.prize = prize;
        // prize is stored before setupShare is called.
        activity.setupShare();

    }

}
