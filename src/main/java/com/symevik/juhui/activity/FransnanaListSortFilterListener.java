/*
 * Applies a sort choice from a popup to the product list. It shows the chosen label, turns the
 * position into a sort type, then reloads page 1 with the same parameter map the area filter
 * builds, so an area chosen there stays applied.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

class FransnanaListSortFilterListener implements PopWindowUtils.PositionCallback {

    final FransnanaListActivity activity;

    FransnanaListSortFilterListener(FransnanaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int value) {
        // The sort labels come from distanceNames, indexed by the same position the popup reports.
        activity.sortLabel.setText(activity.distanceNames[value]);
        // Positions 0, 1 and 2 map to sort types 1, 2 and 3. For example, position 1 sends
        // sortType "2".
        int type = 0;
        switch (value) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            default:
                break;
        }
        // Any other position leaves type at 0, so the earlier sortType is kept rather than
        // cleared.
        if (type != 0) {
            activity.sortType = type + "";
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
        activity.requestAdList(0, params, 1);

    }

}
