/*
 * Handles a pick from the region pop-up on StylishManListActivity. It shows the chosen name and
 * turns the position into distanceFilter. It then requests page 1 of type-2 products with all
 * filters the activity holds, through requestAdList with a first argument of 0.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class StylishManRegionSelectListener implements PopWindowUtils.PositionCallback {
    final StylishManListActivity activity;

    StylishManRegionSelectListener(StylishManListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        // Index 0 of regionNames is the no-filter entry, so regionList runs one behind. Position 2
        // reads regionList.get(1), and position 0 sets an empty filter.
        activity.tipView.setText(activity.regionNames[position]);
        if (position == 0)
            activity.distanceFilter = "";
        else
            activity.distanceFilter = activity.regionList.get(position - 1)
                    .getRegion_id();
        // Optional keys are added only when set: occupation when it is non-null and non-empty,
        // userAge and gender when they are not -1, and dist and sortType when they are non-empty.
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
        map.put("productType", "2");
        if (activity.occupation != null && !activity.occupation.equals(""))
            map.put("occupation", activity.occupation);
        if (activity.userAge != -1) {
            map.put("userAge", activity.userAge + "");
        }
        if (activity.gender != -1) {
            map.put("gender", activity.gender + "");
        }
        if (!activity.distanceFilter.equals(""))
            map.put("dist", activity.distanceFilter);// 商圈
        if (!activity.sortType.equals(""))
            map.put("sortType", activity.sortType);
        // the secret key is left out of the log
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("secretKey");
        LogUtils.e("pp--", "food-------" + logMap.toString());
        // distanceFilter stays on the activity, so later requests from
        // StylishManSortSelectListener keep this region.
        activity.requestAdList(0, map, 1);
    }
}
