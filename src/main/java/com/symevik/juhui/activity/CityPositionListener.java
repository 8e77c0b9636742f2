/*
 * Applies a city picked in the address popup: it shows the city's name, stores its region id and
 * resets the district choice.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

final class CityPositionListener implements PopWindowUtils.PositionCallback {
	final EditAddressActivity.AddressClickListener listener;
	
	CityPositionListener(EditAddressActivity.AddressClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public void getPosition(int position) {
		// position indexes both regionNames and regions, so the two lists must keep the same
		// order.
		listener.activity.cityView.setText(listener.activity.regionNames[position]);
		listener.activity.cityId=listener.activity.regions.get(position).getRegion_id();
		// The district is reset because any earlier choice belonged to the previous city.
		listener.activity.areaView.setText("-区-");
		listener.activity.districtId="";
	}
}
