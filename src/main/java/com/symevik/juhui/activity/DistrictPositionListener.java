/*
 * Applies a district picked in a popup to EditAddressActivity, showing its name and storing its
 * region id.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

final class DistrictPositionListener implements PopWindowUtils.PositionCallback {
	final EditAddressActivity.AddressClickListener listener;
	
	DistrictPositionListener(EditAddressActivity.AddressClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public void getPosition(int position) {
		// The same position indexes both regionNames and regions, so the two must list the
		// districts in the same order.
		listener.activity.areaView.setText(listener.activity.regionNames[position]);
		listener.activity.districtId=listener.activity.regions.get(position).getRegion_id();
	}
}
