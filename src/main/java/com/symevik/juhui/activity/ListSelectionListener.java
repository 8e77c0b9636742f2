package com.symevik.juhui.activity;

import com.symevik.juhui.tools.DialogUtils;

class ListSelectionListener implements DialogUtils.SigleList {
    final ShowListDialogClickListener holder;

    ListSelectionListener(ShowListDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void getIndex(int index) {
        // Stores the picked index and shows the matching option. index must be within sexOptions.
        holder.activity.sexIndex = index;
        holder.activity.sexText.setText(holder.activity.sexOptions[index]);
    }
}
