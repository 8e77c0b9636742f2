/*
 * Turns touches on the home banner into either a tap that opens a screen or a horizontal swipe
 * that shifts a page offset. ACTION_DOWN stores the start x on the activity, and ACTION_UP
 * compares it with the end x. The tapped banner is taken from bannerImages at the activity's
 * dotIndex, and its type picks the screen to open. Only a tap consumes the event; everything else
 * returns false, so the pager still gets the gesture and scrolls.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.LogUtils;

class HomeTouchListener implements View.OnTouchListener {
    final HomePageActivity activity;

    HomeTouchListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking with ACTION_MASK drops the pointer-index bits, so multi-touch events still match
        // the POINTER_UP/POINTER_DOWN cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

        case MotionEvent.ACTION_DOWN:
            activity.downX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            float position = event.getX();
            // a short horizontal move counts as a tap on the banner
            if (Math.abs(position - activity.downX) < 10f) {
                Intent intent = new Intent();
                LogUtils.e("---sss-", activity.imageUrls.toString());
                // dotIndex must be a valid index into bannerImages. Types other than 0, 1 and 2
                // build an intent, start nothing, and still return true.
                switch (activity.bannerImages.get(activity.dotIndex).getBannerImageType()) {
                case 0:
                    intent.setClass(activity.context, OurProductsActivity.class);
                    intent.putExtra("productId", activity.bannerImages.get(activity.dotIndex)
                            .getProductId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    break;
                case 1:
                    intent.setClass(activity.context, GeneralDetailActivity.class);
                    intent.putExtra("productId", activity.bannerImages.get(activity.dotIndex)
                            .getProductId());
                    intent.putExtra("index", 10);
                    // Zero coordinates are left out here, unlike the recommendation click, which
                    // always sends them.
                    if (activity.latitude != 0f) {
                        intent.putExtra("lat", activity.latitude);
                    }
                    if (activity.longitude != 0f) {
                        intent.putExtra("lon", activity.longitude);
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    break;
                case 2:
                    Intent intentLucky = new Intent(activity.context, LuckyActivity.class);
                    activity.startActivity(intentLucky);
                    activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    break;
                default:
                    break;
                }
                // Returning true here consumes the tap, so the pager does not also react to it.
                return true;
            }
            // A finger moving right (end x greater than start x) decreases pageOffset, and a move
            // left increases it, e.g. 100 to 200 gives pageOffset - 1.
            if (position > activity.downX) {
                activity.pageOffset--;
            } else {
                activity.pageOffset++;
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            activity.viewPager.setFocusable(true);
            break;
        }
        return false;
    }
}
