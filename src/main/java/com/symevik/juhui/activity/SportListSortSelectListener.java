/*
 * Applies a sort choice from the popup to the sport list. It stores the choice as sortType and
 * requests page 1 again with the same filters the region listener sends.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择排序回调，按照选择进行返回
 * 
 *
 */
class SportListSortSelectListener implements PopWindowUtils.PositionCallback {

	final SportListActivity activity;

	SportListSortSelectListener(SportListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void getPosition(int item) {
		activity.noteView.setText(activity.distanceNames[item]);
		// Popup items 0 to 2 map to sort types 1 to 3, so item 1 sends sortType 2. Any other item
		// leaves the previous sortType in place.
		int choice = 0;
		switch (item) {
		case 0:
			choice = 1;
			break;
		case 1:
			choice = 2;
			break;
		case 2:
			choice = 3;
			break;
		default:
			choice = 0;
			break;
		}
		if (choice != 0)
			activity.sortType = choice + "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", activity.userId);
		map.put("secretKey", activity.secretKey);
		map.put("city", activity.cityId);
		map.put("userLatitude", activity.latitude + "");
		map.put("userLongitude", activity.longitude + "");
		// The list is replaced, so the filtered products start again at page 1.
		activity.pageNumber = 1;
		map.put("pageNum", activity.pageNumber + "");
		map.put("pageCount", "10");
		map.put("productType", "7");
		if (activity.occupation != null && !activity.occupation.equals("")) {
			map.put("occupation", activity.occupation);
		}
		if (activity.userAge != -1) {
			map.put("userAge", activity.userAge + "");
		}
		if (activity.gender != -1) {
			map.put("gender", activity.gender + "");
		}
		// distanceFilter and sortType are dereferenced here, so both must be non-null before the
		// first sort choice.
		if (!activity.distanceFilter.equals("")) {
			map.put("dist", activity.distanceFilter);
		}
		if (!activity.sortType.equals("")) {
			map.put("sortType", activity.sortType);
		}

		activity.requestAdList(0, map, 1);
	}
}
