/*
 * Closes the popup window when a touch is lifted above or below the lay_pop_agree area inside the
 * touched view.
 */
package com.symevik.juhui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.symevik.juhui.R;

class PopupTouchListener implements View.OnTouchListener {
    private final PopupWindow popupWindow;

    final RegisterCompleteActivity activity;

    PopupTouchListener(final RegisterCompleteActivity activity, final PopupWindow popWindow) {
        this.activity = activity;
        this.popupWindow = popWindow;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Only the vertical position is compared. With top 100 and bottom 400, lifting at y 50 or
        // 450 dismisses the popup, while lifting at y 200 does not.
        final int top = v.findViewById(R.id.lay_pop_agree).getTop();
        final int y = (int) event.getY();
        final int bottom = v.findViewById(R.id.lay_pop_agree).getBottom();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top || y > bottom) {
                this.popupWindow.dismiss();
            }
        }
        // Returning false leaves the touch available to other handlers.
        return false;
    }

}
