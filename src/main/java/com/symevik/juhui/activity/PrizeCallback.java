package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;

class PrizeCallback implements LuckyApi.PrizeCallback {
    final ScoreLuckyActivity luckyActivity;

    PrizeCallback(final ScoreLuckyActivity luckyActivity) {
        this.luckyActivity = luckyActivity;
    }

    @Override
    public void onSuccess(final Prize prize, final String json) {
        this.luckyActivity.bindPrize(prize);
        this.luckyActivity.currentPrize = prize;
        this.luckyActivity.configureShare();
        LogUtils.e("ff--", "prize-----" + prize.toString());
    }

    @Override
    public void onFailure(final int errorCode) {

    }
}
