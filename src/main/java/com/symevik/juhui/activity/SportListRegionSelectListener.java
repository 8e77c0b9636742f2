/*
 * Applies a region choice from the popup to the sport list. It updates the tip text, sets the
 * distance filter and requests page 1 again with all current filters.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择区域回调，按照选择进行返回
 * 
 *
 */
class SportListRegionSelectListener implements PopWindowUtils.PositionCallback {

	final SportListActivity activity;

	SportListRegionSelectListener(SportListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void getPosition(int item) {
		activity.tipView.setText(activity.regionNames[item]);
		// Item 0 is the entry with no region. Other items are shifted by one into regionList, so
		// item 3 uses regionList.get(2).
		if (item == 0) {
			// An empty distance filter keeps dist out of the request below.
			activity.distanceFilter = "";
		} else {
			activity.distanceFilter = activity.regionList.get(item - 1).getRegion_id();
		}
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
		// Optional filters are only sent when set: -1 marks an unknown age or gender, and an empty
		// string marks no distance or sort choice.
		if (activity.occupation != null && !activity.occupation.equals("")) {
			map.put("occupation", activity.occupation);
		}
		if (activity.userAge != -1) {
			map.put("userAge", activity.userAge + "");
		}
		if (activity.gender != -1) {
			map.put("gender", activity.gender + "");
		}
		if (!activity.distanceFilter.equals("")) {
			map.put("dist", activity.distanceFilter);
		}
		if (!activity.sortType.equals("")) {
			map.put("sortType", activity.sortType);
		}
		// 日志中不输出密钥
		Map<String, String> logMap = new HashMap<String, String>(map);
		logMap.remove("secretKey");
		LogUtils.e("pp--", "food-------" + logMap.toString());
		activity.requestAdList(0, map, 1);
	}
}
