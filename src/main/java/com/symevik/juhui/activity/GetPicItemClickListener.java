/*
 * Opens the image grid for the tapped photo folder, passing that bucket's image list as a
 * Serializable extra and waiting for a result.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class GetPicItemClickListener implements AdapterView.OnItemClickListener {

	final GetPicActivity activity;

	GetPicItemClickListener(GetPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The position indexes buckets directly, so the list rows must follow the order of
		// buckets.
		intent.putExtra("imagelist", (Serializable) activity.buckets.get(position).imageList);
		// The request code must match the result handling in GetPicActivity.
		activity.startActivityForResult(intent, GetPicActivity.REQUEST_CODE);
	}

}
