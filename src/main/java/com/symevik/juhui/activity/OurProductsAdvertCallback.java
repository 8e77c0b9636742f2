/*
 * Fills the products screen's banner: on success, loadImages gets the advert, then a new gallery
 * adapter is built over the activity's imageUrls and set on the pager.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.MyViewPagerGalleryAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.AdvertLoader.BannerCallback;

class OurProductsAdvertCallback implements BannerCallback {

	final OurProductsActivity activity;
	
	OurProductsAdvertCallback(OurProductsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int resultCode) {
		
	}

	@Override
	public void onSuccess(RerurnAdvertVo advert) {
		// loadImages runs first because the adapter below is built from imageUrls as it stands
		// after that call.
		activity.loadImages(advert);
		activity.viewPager.setAdapter(new MyViewPagerGalleryAdapter(
				activity.imageUrls, activity));
	}

}
