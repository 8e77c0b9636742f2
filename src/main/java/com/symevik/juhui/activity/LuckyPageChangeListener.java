package com.symevik.juhui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicators in step with the image pager.
 */
class LuckyPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyLuckyDetail activity;
	
	LuckyPageChangeListener(MyLuckyDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int postion) {
		activity.updatePageIndicators(activity.imageUrls.size(), postion, true);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

}
