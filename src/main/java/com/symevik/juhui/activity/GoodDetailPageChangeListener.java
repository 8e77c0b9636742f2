/*
 * Updates the image counter on the good detail screen as the pager changes page; only page
 * selection is handled.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

class GoodDetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final GoodDetailActivity activity;

	GoodDetailPageChangeListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions start at 0, so the second of five images shows 2\5.
		activity.pageText.setText((position + 1) + "\\" + activity.imageCount);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
