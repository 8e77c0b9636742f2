/*
 * Handles a pick from the district pop-up on TideGirlListActivity. It shows the chosen name and
 * turns the position into the distance filter. It then requests page 1 of type-1 products with
 * every filter the activity holds, through fetchProductList, logging the request without the
 * secret key.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class TideGirlRegionSelectListener implements PopWindowUtils.PositionCallback {
    final TideGirlListActivity activity;

    TideGirlRegionSelectListener(TideGirlListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        // Position 0 is the no-filter entry, so districts runs one behind areaNames. For example,
        // position 3 reads districts.get(2).
        activity.tv_district.setText(activity.areaNames[position]);
        if (position == 0)
            activity.distance = "";
        else
            activity.distance = activity.districts.get(position - 1)
                    .getRegion_id();
        // Optional keys are added only when set: occupation when it is non-null and non-empty,
        // userAge and gender when they are not -1, and dist and sortType when they are non-empty.
        // For example, position 0 sends no dist key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", activity.userId);
        map.put("secretKey", activity.secretKey);
        map.put("city", activity.cityId);
        map.put("userLatitude", activity.userLatitude + "");
        map.put("userLongitude", activity.userLongitude + "");
        // The list is replaced, so the filtered products start again at page 1.
        activity.pageNum = 1;
        map.put("pageNum", activity.pageNum + "");
        map.put("pageCount", "10");
        // Type 1 here, where the StylishMan list listeners send type 2.
        map.put("productType", "1");
        if (activity.occupation != null && !activity.occupation.equals(""))
            map.put("occupation", activity.occupation);
        if (activity.userAge != -1) {
            map.put("userAge", activity.userAge + "");
        }
        if (activity.gender != -1) {
            map.put("gender", activity.gender + "");
        }
        if (!activity.distance.equals(""))
            map.put("dist", activity.distance);// 商圈
        if (!activity.sortType.equals(""))
            map.put("sortType", activity.sortType);
        // the secret key is left out of the log
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("secretKey");
        LogUtils.e("pp--", "food-------" + logMap.toString());
        // distance stays on the activity, so it keeps applying to requests built from these fields
        // until another district is picked.
        activity.fetchProductList(0, map, 1);
    }
}
