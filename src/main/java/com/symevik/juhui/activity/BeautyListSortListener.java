/*
 * Handles a choice from the sort pop-up on BeautyListActivity. It shows the chosen label, maps the
 * position to a sort type and reloads the products from page 1. It builds the same request as
 * BeautyListRegionListener, so the region filter chosen there is kept along with the new sort.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class BeautyListSortListener implements PopWindowUtils.PositionCallback {
    final BeautyListActivity activity;

    BeautyListSortListener(BeautyListActivity activity){
        super();
        this.activity=activity;
    }
    // 排序筛选
    @Override
    public void getPosition(int position) {
        activity.rightText.setText(activity.distanceItems[position]);
        // Positions 0, 1 and 2 map to sort types 1, 2 and 3, so position 2 sends sortType "3". Any
        // other position leaves type at 0, and the earlier sortType stays.
        int type=0;
        switch(position){
            case 0:
                type=1;
                break;
            case 1:
                type=2;
                break;
            case 2:
                type=3;
                break;
        }
        if(type!= 0)
            activity.sortType = type+ "";

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", activity.userId);
        paramsMap.put("secretKey", activity.secretKey);
        paramsMap.put("city", activity.cityId);
        paramsMap.put("userLatitude", activity.latitude + "");
        paramsMap.put("userLongitude", activity.longitude + "");
        // The list is replaced, so the filtered products start again at page 1.
        activity.pageNum = 1;
        paramsMap.put("pageNum", activity.pageNum + "");
        paramsMap.put("pageCount", ApiConstants.PAGE_SIZE + "");
        paramsMap.put("productType", "6");
        // Optional fields are sent only when set. -1 means no age or gender, and an empty string
        // means no occupation, distance or sort.
        if (activity.occupation != null && !activity.occupation.equals(""))
            paramsMap.put("occupation", activity.occupation);
        if (activity.userAge != -1)
            paramsMap.put("userAge", activity.userAge + "");
        if (activity.gender != -1)
            paramsMap.put("gender", activity.gender + "");
        if (!activity.distance.equals(""))
            paramsMap.put("dist", activity.distance);
        if (!activity.sortType.equals(""))
            paramsMap.put("sortType", activity.sortType);
        activity.requestAdList(0, paramsMap, 1);
    }
}
