/*
 * Closes the image preview screen when the bound view is clicked.
 */
package com.symevik.juhui.activity;

import android.view.View;

class ImagePreviewCloseListener implements View.OnClickListener {
    final ImagePreViewActivity activity;

    ImagePreviewCloseListener(ImagePreViewActivity imagePreViewActivity) {
        activity = imagePreViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
