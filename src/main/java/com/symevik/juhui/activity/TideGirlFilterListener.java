/*
 * Handles a sort choice from the pop-up on TideGirlListActivity. It shows the chosen label,
 * updates the sort type and reloads the products from page 1 through fetchProductList. The request
 * is built like the beauty list's, but with productType 1 and the activity's userLatitude and
 * userLongitude fields. Filters the activity already holds are sent again, so changing the sort
 * keeps them.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class TideGirlFilterListener implements PopWindowUtils.PositionCallback {
    final TideGirlListActivity activity;

    TideGirlFilterListener(TideGirlListActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void getPosition(int position) {
        activity.tv_selected.setText(activity. distanceNames[position]);
        // menu position 0..2 maps to sort type 1..3
        int type = 0;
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
        // A position past 2 leaves type at 0 and keeps the earlier sortType; position 1, for
        // example, sends "2".
        if(type!= 0)
            activity.sortType = type+ "";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", activity.userId);
        paramsMap.put("secretKey", activity.secretKey);
        paramsMap.put("city", activity.cityId);
        paramsMap.put("userLatitude", activity.userLatitude + "");
        paramsMap.put("userLongitude", activity.userLongitude + "");
        // The list is replaced, so the filtered products start again at page 1.
        activity.pageNum = 1;
        paramsMap.put("pageNum", activity.pageNum + "");
        paramsMap.put("pageCount", ApiConstants.PAGE_SIZE + "");
        paramsMap.put("productType", "1");
        // Optional fields go in only when set. -1 means no age or gender, and an empty string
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

        activity.fetchProductList(0, paramsMap, 1);
    }


}
