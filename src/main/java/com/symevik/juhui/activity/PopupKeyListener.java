/*
 * Dismisses the given popup window when the back key reaches the view this listener is attached
 * to.
 */
package com.symevik.juhui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupKeyListener implements View.OnKeyListener {
    private final PopupWindow popupWindow;

    final RegisterCompleteActivity activity;

    PopupKeyListener(final RegisterCompleteActivity activity, final PopupWindow popWindow) {
        this.activity = activity;
        this.popupWindow = popWindow;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Acting only on ACTION_DOWN handles each back press once, rather than once for the press
        // and again for the release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.popupWindow.dismiss();
                break;
            }
        }
        // Returning false leaves the key event unconsumed, so normal back handling still runs.
        return false;
    }
}
