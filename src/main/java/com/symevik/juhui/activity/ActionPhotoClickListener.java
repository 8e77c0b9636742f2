/*
 * Routes taps on the photo grid of ShowActionActivity. A tap on an existing picture opens
 * PhotoActivity for that picture, and a tap on the cell just past the pictures opens the
 * pick-photo dialog, whose choices PhotoDialogListener handles.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import customviews.Bimp;
import customviews.DialogForPickPhoto;

class ActionPhotoClickListener implements AdapterView.OnItemClickListener {
    final ShowActionActivity actionActivity;

    ActionPhotoClickListener(final ShowActionActivity actionActivity) {
        this.actionActivity = actionActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // the cell after the last picture opens the picker
        if (position == Bimp.bitmaps.size()) {
            new DialogForPickPhoto(this.actionActivity.context, 1, new PhotoDialogListener(this)).show();
        } else {
            // With three bitmaps, positions 0 to 2 land here and position 3 opens the dialog
            // instead. The position goes out as the "ID" extra, and the result comes back to
            // actionActivity under REQUEST_IMAGE_EDIT.
            final Intent intent = new Intent(this.actionActivity.context, PhotoActivity.class);
            intent.putExtra("ID", position);
            this.actionActivity.startActivityForResult(intent, ShowActionActivity.REQUEST_IMAGE_EDIT);
        }
    }
}
