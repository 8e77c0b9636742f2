/*
 * Turns each choice in the pick-photo dialog into an activity started for result from the profile
 * screen, through clickListener.activity. The request code lets the replies be told apart. Cancel
 * starts nothing.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import customviews.DialogForPickPhoto;

/**
 * The portrait dialog of the profile screen: a built-in portrait, the camera or the gallery.
 * PersonInfoActivity.onActivityResult handles each answer.
 */
class PortraitPickListener implements DialogForPickPhoto.OnViewClickListener {
	final PersonInfoActivity.ProfileClickListener clickListener;

	PortraitPickListener(PersonInfoActivity.ProfileClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSystemClick() {
		// PotraitChooseActivity answers with result code 55 and the index in p_index.
		clickListener.activity.startActivityForResult(new Intent(clickListener.activity, PotraitChooseActivity.class), 1);
	}

	@Override
	public void onCameraClick() {
		// With EXTRA_OUTPUT the camera writes the picture into PersonInfoActivity.captureFile
		// rather than returning it in the result intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PersonInfoActivity.captureFile));
		clickListener.activity.startActivityForResult(intent, PersonInfoActivity.requestCapture);
	}

	@Override
	public void onPickPhotoClick() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		clickListener.activity.startActivityForResult(intent, PersonInfoActivity.requestPick);
	}

	@Override
	public void onCancel() {
	}
}
