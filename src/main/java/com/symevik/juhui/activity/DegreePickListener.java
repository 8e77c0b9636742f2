/*
 * Handles a choice from the schooling list. It records the chosen position in the activity's
 * shared index and builds authenticated params with the option text. It submits the change only if
 * the text differs from the stored degree.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

class DegreePickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener clickListener;

    DegreePickListener(PersonInfoActivity.ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getIndex(int position) {
        clickListener.activity.reloadUser();
        clickListener.activity.index = position;
        // A null degree becomes an empty string so the equals check cannot fail on null; any
        // non-empty option then counts as a change.
        String degree = clickListener.activity.user.getUserDegree() != null ? clickListener.activity.user
                .getUserDegree() : "";
        Map<String, String> params = clickListener.activity.buildAuthParams();
        params.put("userDegree", clickListener.activity.schoolingOptions[position]);
        LogUtils.e("szm--", "----ss----------" + params.toString());
        if (!degree.equals(clickListener.activity.schoolingOptions[position])) {
            UserApi.submitPerfectInformation(params, new DegreeSaveCallback(this));
        }
    }
}
