/*
 * Applies a province choice from the pop-up to EditAddressActivity, through the click listener's
 * activity field. The same position indexes both regionNames and regions, so the two must list
 * provinces in the same order. The city and district then go back to placeholder text and empty
 * ids.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

class EditAddressRegionListener implements PopWindowUtils.PositionCallback {
	final EditAddressActivity.AddressClickListener clickListener;
	EditAddressRegionListener(EditAddressActivity.AddressClickListener clickListener) {
		this.clickListener=clickListener;
	}

	@Override
	public void getPosition(int position) {
		clickListener.activity.provinceView.setText(clickListener.activity.regionNames[position]);
		clickListener.activity.provinceId = clickListener.activity.regions.get(position).getRegion_id();
		// a new province resets the city and district choice
		clickListener.activity.cityView.setText("-市-");
		clickListener.activity.cityId="";
		clickListener.activity.areaView.setText("-区-");
		clickListener.activity.districtId="";
	}

	
}
