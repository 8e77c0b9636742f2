/*
 * Reacts to a region choice in HealthListActivity's popup. It shows the chosen area name and turns
 * the position into a region filter. It then rebuilds the whole query from the activity's user,
 * location and filter fields and requests page 1, so the earlier sort choice still applies.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class HealthListRegionSelectListener implements PopWindowUtils.PositionCallback {
    private final HealthListActivity activity;

    HealthListRegionSelectListener(HealthListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        // areaNames has one extra leading entry meaning any region. Position 0 clears the filter,
        // and position n reads regions.get(n - 1); for example, position 3 uses regions.get(2).
        activity.hintView.setText(activity.areaNames[position]);
        if (position == 0) {
            activity.distance = "";
        } else {
            activity.distance = activity.regions.get(position - 1).getRegion_id();
        }
        Map<String, String> pmap = new HashMap<>();
        pmap.put("userId", activity.userId);
        pmap.put("secretKey", activity.secretKey);
        pmap.put("city", activity.cityId);
        pmap.put("userLatitude", "" + activity.userLat);
        pmap.put("userLongitude", "" + activity.userLon);
        // The list is replaced, so the filtered products start again at page 1.
        activity.pageNum = 1;
        pmap.put("pageNum", activity.pageNum + "");
        pmap.put("pageCount", "10");
        // productType 8 is fixed for this list, whatever filter is chosen.
        pmap.put("productType", "8");
        // Optional filters are sent only when set: occupation when non-null and non-empty, age and
        // gender when not -1, and dist and sortType when non-empty.
        if (activity.occupation != null && !activity.occupation.equals(""))
            pmap.put("occupation", activity.occupation);
        if (activity.userAge != -1)
            pmap.put("userAge", String.valueOf(activity.userAge));
        if (activity.gender != -1)
            pmap.put("gender", String.valueOf(activity.gender));
        if (!activity.distance.equals(""))
            pmap.put("dist", activity.distance);
        if (!activity.sortType.equals(""))
            pmap.put("sortType", activity.sortType);

        // 日志中不输出密钥
        Map<String, String> logMap = new HashMap<>(pmap);
        logMap.remove("secretKey");
        LogUtils.e("pp--", "food-------" + logMap.toString());

        activity.requestProducts(0, pmap, 1);
    }
}
