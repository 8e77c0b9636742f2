/*
 * Dialog button listener tied to an AboutUsActivity; its onClick ignores both the dialog and the
 * button index, so a click changes nothing.
 */
package com.symevik.juhui.activity;

import android.content.DialogInterface;

class AboutUsDialogClickListener2 implements DialogInterface.OnClickListener {
    private final AboutUsActivity activity;

    AboutUsDialogClickListener2(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
