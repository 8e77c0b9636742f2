/*
 * Keeps the lucky detail screen's page indicators in step with its pager: each selected page
 * redraws them from the image count and the new position.
 */
package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

class LuckyPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyLuckyDetail activity;
	
	LuckyPageChangeListener(MyLuckyDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.updatePageIndicators(activity.imageUrls.size(), position, true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
