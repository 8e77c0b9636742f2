/*
 * Handles a pick from the sort pop-up on StylishManListActivity. It shows the chosen name, maps
 * the position to a sort code, and requests page 1 of type-2 products with the activity's current
 * filters. Those filters include the distanceFilter set by the region listener. Unlike that
 * listener, it does not log the request map.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class StylishManSortSelectListener implements PopWindowUtils.PositionCallback {
    final StylishManListActivity activity;

    StylishManSortSelectListener(StylishManListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        activity.noteView.setText(activity.distanceNames[position]);
        String type = "";
        // Positions 0, 1 and 2 map to codes "1", "2" and "3", and any other position gives "0".
        // For example, position 1 gives "2".
        switch (position) {
            case 0:
                type = 1 + "";
                break;
            case 1:
                type = 2 + "";
                break;
            case 2:
                type = 3 + "";
                break;
            default:
                type = 0 + "";
                break;
        }
        // A code of "0" leaves sortType as it was, so an out-of-range position keeps the previous
        // sort in the request.
        if (type != "0")
            activity.sortType = type;
        // Built like the region listener's map: optional keys appear only when their fields are
        // set, and the page is reset to 1.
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
        activity.requestAdList(0, map, 1);
    }
}
