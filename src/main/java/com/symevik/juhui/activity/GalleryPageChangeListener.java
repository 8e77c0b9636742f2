/*
 * Shows the answer key only on the last gallery page. Each selection logs its position, then makes
 * the key view visible with the answer text on the last page, unless fromSource is 1.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.symevik.juhui.utils.LogUtils;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {


    final GalleryActivity activity;

    GalleryPageChangeListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e("mmm----", "===" + position);
        // 最后一页显示正确答案
        if ((position == activity.images.size() - 1) && (activity.fromSource != 1)) {
            activity.keyView.setVisibility(View.VISIBLE);
            activity.keyView.setText("正确答案为：" + activity.answerKey);
        } else {
            // INVISIBLE, not GONE, keeps the view's space, so the layout does not shift between
            // pages. With five images the key shows only at position 4, and with no images it
            // never shows.
            activity.keyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
