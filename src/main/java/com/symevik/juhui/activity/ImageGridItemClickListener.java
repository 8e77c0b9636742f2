/*
 * Grid item taps only make the adapter redraw. The selection state itself is kept and changed
 * elsewhere, in the adapter's data.
 */
package com.symevik.juhui.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity imageGridActivity) {
        activity = imageGridActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.imageAdapter.notifyDataSetChanged();
    }
}
