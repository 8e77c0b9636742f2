/*
 * Runs when an area is picked in the specialty list's city popup. It shows the area name, sets the
 * distance filter, rebuilds the whole query from the activity's fields and reloads the list from
 * the first page. It builds the same parameters as SpecialtyListSortSelectListener, so the filters
 * set by either are sent again by both.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class SpecialtyListCitySelectListener implements PopWindowUtils.PositionCallback {

    final SpecialtyListActivity activity;

    SpecialtyListCitySelectListener(SpecialtyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        activity.areaTextView.setText(activity.areaNames[position]);
        // Position 0 is the entry with no area filter. Positions 1 and up are shifted by one into
        // areas, so position 3 uses areas.get(2).
        if (position == 0) {
            activity.distance = "";
        } else {
            activity.distance = activity.areas.get(position - 1).getRegion_id();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", activity.userId);//用户Id
        params.put("secretKey", activity.secretKey);//密钥key
        params.put("city", activity.cityId);//所属城市
        params.put("userLatitude", "" + activity.latitude);//当前位置纬度
        params.put("userLongitude", "" + activity.longitude);//当前位置经度
        // The list is replaced, so the filtered products start again at page 1.
        activity.pageNum = 1;
        params.put("pageNum", "" + activity.pageNum);
        params.put("pageCount", "10");
        params.put("productType", "5");

        // Optional filters are sent only when set: occupation when non-null and non-empty, age and
        // gender when not -1, and dist and sortType when non-empty.
        if (null != activity.occupation && !activity.occupation.equals("")) {
            params.put("occupation", activity.occupation);
        }
        if (activity.userAge != -1) {
            params.put("userAge", activity.userAge + "");
        }
        if (activity.gender != -1) {
            params.put("gender", activity.gender + "");
        }
        // Position 0 leaves distance empty, so dist is not sent and the area filter is dropped.
        if (!activity.distance.equals("")) {//距离
            params.put("dist", activity.distance);
        }
        if (!activity.sortType.equals("")) {
            params.put("sortType", activity.sortType);
        }
        // the secret key is left out of the log
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("secretKey");
        LogUtils.e("pp--", "food-------"+loggedParams.toString());
        // The request goes out with the page number just reset to 1.
        activity.requestProductList(0, params,1);
    }
}
