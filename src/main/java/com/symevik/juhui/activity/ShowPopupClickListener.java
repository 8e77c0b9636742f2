/*
 * On tap, builds the agreement popup from the activity and shows it centered over the activity's
 * container view, with no offset.
 */
package com.symevik.juhui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class ShowPopupClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    ShowPopupClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow pop = activity.buildAgreementPopup();
        pop.showAtLocation(activity.container, Gravity.CENTER, 0, 0);
    }
}
