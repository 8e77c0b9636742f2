/*
 * Sends the user from the score market to LoginActivity when the bound view is tapped. The market
 * activity is not finished here, so it stays underneath.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;

class MarketLoginClickListener implements View.OnClickListener {
    final ScoreMarketActivity activity;

    MarketLoginClickListener(final ScoreMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity.activityContext, LoginActivity.class);
        this.activity.startActivity(intent);

    }
}
