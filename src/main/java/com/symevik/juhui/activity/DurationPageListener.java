/*
 * Follows page changes in DurationActivity's pager. Each selection redraws the dots for the
 * current page, and reaching the last image hides the dots and sets canEnter.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.symevik.juhui.utils.LogUtils;

class DurationPageListener implements ViewPager.OnPageChangeListener {
	 final DurationActivity activity;
	DurationPageListener(DurationActivity durationActivity){
		activity=durationActivity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LogUtils.i("mmm----", "===" + position);
		activity.updateDots(activity.imageIds.length, position, true);
		// With 4 images, only position 3 passes this check.
		if (position == activity.imageIds.length - 1) {
			activity.dotLayout.setVisibility(View.INVISIBLE);
			activity.canEnter = true;
		}
	}
}
