package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;

import java.util.Map;

class OccupationPickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener holder;

    OccupationPickListener(PersonInfoActivity.ProfileClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void getIndex(int position1) {
        holder.activity.reloadUser();
        holder.activity.index = position1;
        String occupation = holder.activity.user.getUserOccupation();
        // null is treated as empty so equals can run. An unchanged pick sends no request.
        if (occupation == null) {
            occupation = "";
        }
        // The request carries the chosen option text, not its index.
        Map<String, String> params = holder.activity.buildAuthParams();
        params.put("userOccupation", holder.activity.jobOptions[position1]);
        if (!occupation.equals(holder.activity.jobOptions[position1])) {
            UserApi.submitPerfectInformation(params, new OccupationSaveCallback(this));
        }
    }
}
