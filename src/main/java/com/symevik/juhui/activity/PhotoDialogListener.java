/*
 * Acts on the choices in the pick-photo dialog opened by ActionPhotoClickListener. The pick choice
 * starts GetPicActivity, with its result returning to ShowActionActivity under
 * REQUEST_IMAGE_PREVIEW. The camera choice calls the activity's takePhoto.
 */
package com.symevik.juhui.activity;

import android.content.Intent;

import customviews.DialogForPickPhoto;

class PhotoDialogListener implements DialogForPickPhoto.OnViewClickListener {
    final ActionPhotoClickListener photoClickHandler;

    PhotoDialogListener(final ActionPhotoClickListener photoClickHandler) {
        this.photoClickHandler = photoClickHandler;
    }

    /**
     * The system option and cancel are both ignored.
     */
    @Override
    public void onSystemClick() {
    }

    @Override
    public void onPickPhotoClick() {
        final Intent intent = new Intent(this.photoClickHandler.actionActivity.context,
                GetPicActivity.class);
        this.photoClickHandler.actionActivity.startActivityForResult(intent, ShowActionActivity.REQUEST_IMAGE_PREVIEW);

    }

    @Override
    public void onCameraClick() {
        this.photoClickHandler.actionActivity.takePhoto();

    }

    @Override
    public void onCancel() {

    }

}
