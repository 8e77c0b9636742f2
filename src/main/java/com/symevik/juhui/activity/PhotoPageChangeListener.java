package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

import customviews.Bimp;

class PhotoPageChangeListener implements ViewPager.f {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void a(int position) {
        activity.pageCursor = position;
        // Shows a one-based position: page 0 with Bimp.max of 5 displays "1/5".
        activity.indexText.setText((activity.pageCursor + 1) + "/" + Bimp.max);
    }

    @Override
    public void b(int i) {

    }
}
