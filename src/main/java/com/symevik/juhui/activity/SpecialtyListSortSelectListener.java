/*
 * Runs when a sort entry is picked on the specialty list. It shows the entry's name, maps it to a
 * sortType, rebuilds the whole query with the current area and profile filters, and reloads from
 * page 1.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class SpecialtyListSortSelectListener implements PopWindowUtils.PositionCallback {
    final SpecialtyListActivity activity;

    SpecialtyListSortSelectListener(SpecialtyListActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void getPosition(int position) {
        activity.sortTextView.setText(activity.farDistanceNames[position]);
        // Positions 0, 1 and 2 map to sort types 1, 2 and 3. Any other position leaves 0, and the
        // activity's previous sortType is kept.
        int sortType = 0;
        switch (position) {
            case 0:
                sortType = 1;
                break;
            case 1:
                sortType = 2;
                break;
            case 2:
                sortType = 3;
                break;
        }
        if (sortType != 0) {
            activity.sortType = String.valueOf(sortType);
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

        // The filters follow the same rules as the city listener, so an unset value is left out
        // rather than sent blank.
        if (null != activity.occupation && !activity.occupation.equals("")) {
            params.put("occupation", activity.occupation);
        }
        if (activity.userAge != -1) {
            params.put("userAge", activity.userAge + "");
        }
        if (activity.gender != -1) {
            params.put("gender", activity.gender + "");
        }
        // The area chosen earlier in the city popup is sent again here through the shared distance
        // field.
        if (!activity.distance.equals("")) {//距离
            params.put("dist", activity.distance);
        }
        if (!activity.sortType.equals("")) {
            params.put("sortType", activity.sortType);
        }

        // Unlike the city listener, this one sends the request without logging the parameters.
        activity.requestProductList(0, params,1);
    }
}
