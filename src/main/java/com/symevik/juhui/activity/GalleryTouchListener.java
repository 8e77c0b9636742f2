/*
 * Closes the gallery on a tap. The down position is stored on the activity and compared with the
 * up position to tell a tap from a swipe.
 */
package com.symevik.juhui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.symevik.juhui.R;

class GalleryTouchListener implements View.OnTouchListener {

    final GalleryActivity activity;

    GalleryTouchListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking the action lets a second finger's down event match ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activity.startX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activity.galleryPager.setFocusable(true);
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at x 100 and up at 120 gives a gap of 20, below 30, so the page
                // closes. Up at 200 gives 100 and counts as a swipe.
                float endX = event.getX();
                // 单击（几乎没有水平移动）时关闭页面
                if (Math.abs(endX - activity.startX) < 30) {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.right_in,
                            R.anim.left_out);
                    return true;
                }
                break;
        }
        // Returning false leaves the event to the pager, so swipes still turn pages.
        return false;
    }
}
