package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

/**
 * Sets the province from the popup. regionNames and regions must share the same indices.
 */
class EditAddressRegionListener implements PopWindowUtils.PositionCallback {
	final EditAddressActivity.AddressClickListener owner;
	EditAddressRegionListener(EditAddressActivity.AddressClickListener add) {
		owner=add;
	}

	@Override
	public void getPosition(int postion) {
		owner.activity.provinceView.setText(owner.activity.regionNames[postion]);
		owner.activity.provinceId = owner.activity.regions.get(postion).getRegion_id();
		// a new province resets the city and district choice
		owner.activity.cityView.setText("-市-");
		// An empty id means no city or district has been chosen yet.
		owner.activity.cityId="";
		owner.activity.areaView.setText("-区-");
		owner.activity.districtId="";
	}

	
}
