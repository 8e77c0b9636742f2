/*
 * Handles an occupation choice. It records the position in activity.index and builds authenticated
 * params with the job option text. It submits only when the text differs from the stored
 * occupation, with a null occupation counting as empty.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;

import java.util.Map;

class OccupationPickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener clickListener;

    OccupationPickListener(PersonInfoActivity.ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getIndex(int position) {
        clickListener.activity.reloadUser();
        clickListener.activity.index = position;
        String occupation = clickListener.activity.user.getUserOccupation();
        if (occupation == null) {
            occupation = "";
        }
        Map<String, String> params = clickListener.activity.buildAuthParams();
        params.put("userOccupation", clickListener.activity.jobOptions[position]);
        // Picking the current occupation sends nothing, shows nothing and leaves the label as it
        // is.
        if (!occupation.equals(clickListener.activity.jobOptions[position])) {
            UserApi.submitPerfectInformation(params, new OccupationSaveCallback(this));
        }
    }
}
