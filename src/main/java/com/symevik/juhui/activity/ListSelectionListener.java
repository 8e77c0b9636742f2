/*
 * Applies a choice from the sex list dialog on the registration-completion screen. It keeps the
 * index in sexIndex and shows the matching option in the label, with no server call.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.tools.DialogUtils;

class ListSelectionListener implements DialogUtils.SigleList {
    final ShowListDialogClickListener clickListener;

    ListSelectionListener(ShowListDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getIndex(int index) {
        clickListener.activity.sexIndex = index;
        clickListener.activity.sexText.setText(clickListener.activity.sexOptions[index]);
    }
}
