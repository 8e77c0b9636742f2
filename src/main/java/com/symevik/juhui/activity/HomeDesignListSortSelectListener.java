/*
 * Reacts to a sort choice in HomeDesignListActivity's popup. It shows the chosen label, stores a
 * sort code in sortType, and then builds the same query as the region listener. The query keeps
 * the current region and user filters and asks for page 1 with productType 3.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class HomeDesignListSortSelectListener implements PopWindowUtils.PositionCallback {
    private final HomeDesignListActivity activity;

    HomeDesignListSortSelectListener(HomeDesignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        activity.countView.setText(activity.distanceNames[position]);
        // Positions 0, 1 and 2 become sort codes 1, 2 and 3. Any other position leaves sort at 0,
        // so the previous sortType is kept and still sent.
        int sort = 0;
        switch (position) {
            case 0:
                sort = 1;
                break;
            case 1:
                sort = 2;
                break;
            case 2:
                sort = 3;
                break;
        }
        if (sort != 0) {
            activity.sortType = sort + "";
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
        pmap.put("productType", "3");
        if (activity.occupation != null && !activity.occupation.equals(""))
            pmap.put("occupation", activity.occupation);
        if (activity.userAge != -1)
            pmap.put("userAge", String.valueOf(activity.userAge));
        if (activity.gender != -1)
            pmap.put("gender", String.valueOf(activity.gender));
        // distance comes from the region popup, so sort and region filters combine in one request.
        if (!activity.distance.equals(""))
            pmap.put("dist", activity.distance);
        if (!activity.sortType.equals(""))
            pmap.put("sortType", activity.sortType);

        activity.requestProducts(0, pmap, 1);
    }
}
