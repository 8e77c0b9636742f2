/*
 * Applies a region chosen in the region popup on the general list screen. It sets the area label
 * and the distance filter, then builds the full query from the activity's shared filter state:
 * user, city, location, product type, occupation, age, gender, distance and sort. It then asks
 * fetchAdList for page 1.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class GeneralListRegionPopListener implements PopWindowUtils.PositionCallback {

	final GeneralListActivity activity;

	GeneralListRegionPopListener(GeneralListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getPosition(int position) {
		activity.areaText.setText(activity.areaNames[position]);
		// Position 0 has no region and clears the filter. Other positions are offset by one into
		// areas, so position 3 reads areas.get(2).
		if (position == 0) {
			activity.distance = "";
		} else {
			activity.distance = activity.areas.get(position - 1).getRegion_id();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", activity.userId);
		params.put("secretKey", activity.secretKey);
		params.put("city", activity.cityId);
		// A latitude or longitude of 0 is taken as unknown, and that coordinate is left out of the
		// query.
		if (activity.latitude != 0)
			params.put("userLatitude", activity.latitude + "");
		if (activity.longitude != 0)
			params.put("userLongitude", activity.longitude + "");
		// The list is replaced, so the filtered products start again at page 1.
		activity.pageNum = 1;
		params.put("pageNum", activity.pageNum + "");
		params.put("pageCount", "10");
		params.put("productType", activity.productType + "");
		// Optional filters are sent only when set: occupation when non-empty, age and gender when
		// not -1, and dist and sortType when not empty.
		if (activity.occupation != null && !activity.occupation.equals("")) {
			params.put("occupation", activity.occupation);
		}
		if (activity.userAge != -1) {
			params.put("userAge", activity.userAge + "");
		}
		if (activity.gender != -1) {
			params.put("gender", activity.gender + "");
		}
		if (!activity.distance.equals(""))
			params.put("dist", activity.distance);
		if (!activity.sortType.equals(""))
			params.put("sortType", activity.sortType);
		// the secret key is kept out of the log
		Map<String, String> logParams = new HashMap<String, String>(params);
		logParams.remove("secretKey");
		LogUtils.e("pp--", "food-------" + logParams.toString());
		activity.fetchAdList(0, params, 1);
	}

}
