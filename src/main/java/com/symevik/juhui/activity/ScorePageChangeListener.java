/*
 * Keeps the page dots of ScoreLuckyActivity in step with the image pager. Each newly selected page
 * redraws the dots for the current number of image URLs, passing the selected position.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

class ScorePageChangeListener implements ViewPager.OnPageChangeListener {
    final ScoreLuckyActivity activity;

    ScorePageChangeListener(final ScoreLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        this.activity.updateDots(this.activity.imageUrls.size(), position, true);

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
