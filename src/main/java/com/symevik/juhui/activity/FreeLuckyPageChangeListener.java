/*
 * Keeps the indicator dots in step with the image pager. Each page selection redraws the dots for
 * every image URL, passing the selected position. The scroll callbacks do nothing.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

class FreeLuckyPageChangeListener implements ViewPager.OnPageChangeListener {


    final FreeLuckyActivity activity;

    FreeLuckyPageChangeListener(FreeLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateDots(activity.imageUrls.size(), position, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
