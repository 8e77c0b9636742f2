package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;

class MarketLoginClickListener implements View.OnClickListener {
    final ScoreMarketActivity loginActivity;

    MarketLoginClickListener(final ScoreMarketActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.loginActivity.activityContext, LoginActivity.class);
        this.loginActivity.startActivity(intent);

    }
}
