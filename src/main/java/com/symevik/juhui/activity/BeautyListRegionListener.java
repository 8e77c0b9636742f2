/*
 * Handles a choice from the region pop-up on BeautyListActivity. It shows the chosen label, stores
 * the region id as the distance filter and reloads the product list. Optional filters are sent
 * only when they hold a value, so the sort type chosen through BeautyListSortListener is kept.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class BeautyListRegionListener implements PopWindowUtils.PositionCallback {
	final BeautyListActivity activity;

	BeautyListRegionListener(BeautyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void getPosition(int position) {
		activity.leftText.setText(activity.areaItems[position]);			
		// Item 0 means no region filter. Item n maps to areas[n-1], so areaItems has one more
		// entry than areas; for example, position 3 uses areas.get(2).
		if (position == 0) {
			// An empty distance leaves the dist parameter out of the request below.
			activity.distance = "";
		} else	
			activity.distance = activity.areas.get(position - 1)
				.getRegion_id();
		
			// 构造请求参数
			Map<String, String> paramsMap = new HashMap<String, String>();
			// These lines run for every position, not only after the else branch, even though the
			// indentation suggests otherwise.
			paramsMap.put("userId",activity.userId);
			paramsMap.put("secretKey", activity.secretKey);
			paramsMap.put("city", activity.cityId);
			paramsMap.put("userLatitude", activity.latitude + "");
			paramsMap.put("userLongitude",activity.longitude + "");
			// The list is replaced, so the filtered products start again at page 1.
			activity.pageNum = 1;
			paramsMap.put("pageNum", activity.pageNum + "");
			paramsMap.put("pageCount", ApiConstants.PAGE_SIZE + "");
			paramsMap.put("productType", "6");
			if (activity.occupation != null && !activity.occupation.equals(""))
				paramsMap.put("occupation", activity.occupation);
			// -1 marks an age or gender that is not set, so that field is left out.
			if (activity.userAge != -1)
				paramsMap.put("userAge", activity.userAge + "");
			if (activity.gender != -1)
				paramsMap.put("gender", activity.gender + "");
			if (!activity.distance.equals(""))
				paramsMap.put("dist", activity.distance);
			if (!activity.sortType.equals(""))
				paramsMap.put("sortType", activity.sortType);
			LogUtils.e("pp--", "food-------" + paramsMap.toString());
			// Arguments 0 and 1 match those BeautyListSortListener passes for the same reload.
			activity.requestAdList(0, paramsMap, 1);
		}
}
