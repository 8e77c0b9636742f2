/*
 * Selection-change callback for the image grid. It is left empty, so the selected count is not
 * used here.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.ImageGridAdapter;

class ImageGridAdapterListener implements ImageGridAdapter.OnSelectionChangeListener {
    final ImageGridActivity activity;

    ImageGridAdapterListener(ImageGridActivity imageGridActivity) {
        activity = imageGridActivity;
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
    }
}
