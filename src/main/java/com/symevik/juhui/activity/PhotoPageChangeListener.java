/*
 * Tracks the selected page of the photo pager in activity.pageCursor and updates the position
 * label; scroll events are ignored.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

import customviews.Bimp;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // pageCursor stays zero-based; only the label adds one.
        activity.pageCursor = position;
        // Shows a one-based position: page 0 with Bimp.compressedCount of 5 displays "1/5".
        activity.indexText.setText((activity.pageCursor + 1) + "/" + Bimp.compressedCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
