/*
 * Opens a single-choice dialog of the sex options on tap; ListSelectionListener handles the choice
 * and updates the activity.
 */
package com.symevik.juhui.activity;

import android.view.View;

import com.symevik.juhui.tools.DialogUtils;

class ShowListDialogClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    ShowListDialogClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showListDia(activity, activity.sexOptions, new ListSelectionListener(this));
    }
}
