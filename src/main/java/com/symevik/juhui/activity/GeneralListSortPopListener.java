/*
 * Applies a sort chosen in the sort popup on the general list screen. It sets the label, maps the
 * position to a sortType, then rebuilds the same query as the region popup and asks fetchAdList
 * for page 1.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class GeneralListSortPopListener implements PopWindowUtils.PositionCallback {

	final GeneralListActivity activity;

	GeneralListSortPopListener(GeneralListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getPosition(int position) {
		activity.sortText.setText(activity.distanceNames[position]);
		// Positions 0, 1 and 2 map to sort types 1, 2 and 3. Any other position leaves type at 0,
		// so the previous sortType is kept.
		int type = 0;
		switch (position) {
		case 0:
			type = 1;
			break;
		case 1:
			type = 2;
			break;
		case 2:
			type = 3;
			break;
		}
		if (type != 0)
			activity.sortType = type + "";

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", activity.userId);
		params.put("secretKey", activity.secretKey);
		params.put("city", activity.cityId);
		// Unlike the region listener, this listener always sends the coordinates, even when they
		// are 0.
		params.put("userLatitude", activity.latitude + "");
		params.put("userLongitude", activity.longitude + "");
		// The list is replaced, so the filtered products start again at page 1.
		activity.pageNum = 1;
		params.put("pageNum", activity.pageNum + "");
		params.put("pageCount", "10");
		params.put("productType", activity.productType + "");
		if (activity.occupation != null && !activity.occupation.equals("")) {
			params.put("occupation", activity.occupation);
		}
		if (activity.userAge != -1) {
			params.put("userAge", activity.userAge + "");
		}
		if (activity.gender != -1) {
			params.put("gender", activity.gender + "");
		}
		// dist still carries the region chosen in the region popup, so both filters apply
		// together.
		if (!activity.distance.equals(""))
			params.put("dist", activity.distance);
		if (!activity.sortType.equals(""))
			params.put("sortType", activity.sortType);
		activity.fetchAdList(0, params, 1);
	}

}
