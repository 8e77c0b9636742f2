package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

class ScorePageChangeListener implements ViewPager.OnPageChangeListener {
    final ScoreLuckyActivity pagerActivity;

    ScorePageChangeListener(final ScoreLuckyActivity pagerActivity) {
        this.pagerActivity = pagerActivity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        this.pagerActivity.updateDots(this.pagerActivity.imageUrls.size(), position, true);

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
