/*
 * Applies an area choice from a popup to the product list. It shows the chosen name, sets the
 * activity's distance filter, then builds a first-page request from the user, location and filter
 * fields and reloads. The sort filter builds the same map, so a sortType set there stays in effect
 * here.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class FransnanaListCityFilterListener implements PopWindowUtils.PositionCallback {

    final FransnanaListActivity activity;

    FransnanaListCityFilterListener(FransnanaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int value) {
        activity.areaLabel.setText(activity.areaNames[value]);
        // Position 0 clears the area filter. Other positions map to areaList shifted by one, so
        // position 3 uses entry 2's region id, and areaNames has one more entry than areaList.
        if (value == 0) {
            activity.distance = "";
        } else {
            activity.distance = activity.areaList.get(value - 1).getRegion_id();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", activity.userId);
        params.put("secretKey", activity.secretKey);
        params.put("city", activity.cityId);
        params.put("userLatitude", activity.userLatitude + "");
        params.put("userLongitude", activity.userLongitude + "");
        // The list is replaced, so the filtered products start again at page 1.
        activity.pageNum = 1;
        params.put("pageNum", activity.pageNum + "");
        params.put("pageCount", "10");
        params.put("productType", "4");
        // Optional filters are sent only when set. A null or empty occupation, an age or gender of
        // -1, and an empty distance or sortType are all left out.
        if (!(activity.occupation == null || activity.occupation.equals(""))) {
            params.put("occupation", activity.occupation);
        }
        if (activity.userAge != -1) {
            params.put("userAge", activity.userAge + "");
        }
        if (activity.gender != -1) {
            params.put("gender", activity.gender + "");
        }
        if (!activity.distance.equals("")) {
            params.put("dist", activity.distance);
        }
        if (!activity.sortType.equals("")) {
            params.put("sortType", activity.sortType);
        }
        LogUtils.e("pp--", "food-------" + params.toString());
        activity.requestAdList(0, params, 1);

    }

}
