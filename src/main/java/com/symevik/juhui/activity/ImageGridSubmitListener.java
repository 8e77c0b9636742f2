/*
 * Confirms the grid selection and returns it to the caller. The adapter's selected paths are
 * copied into a list and appended to the shared static Bimp.paths. The activity then finishes with
 * RESULT_OK and an "action"="FINISH" extra.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import customviews.Bimp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class ImageGridSubmitListener implements View.OnClickListener {
    final ImageGridActivity activity;

    ImageGridSubmitListener(ImageGridActivity imageGridActivity) {
        activity = imageGridActivity;
    }

    @Override
	public void onClick(View v) {
		ArrayList<String> list = new ArrayList<String>();
		Collection<String> paths = activity.imageAdapter.selectedPaths.values();
		Iterator<String> it = paths.iterator();
		for (; it.hasNext();) {
			list.add(it.next());
		}
		
		// at most 9 images in total
		for (int i = 0; i < list.size(); i++) {
			// Paths beyond the limit are dropped, not reported; e.g. with 7 already stored and 4
			// selected, only the first 2 are added.
			if (Bimp.paths.size() < 9) {
				Bimp.paths.add(list.get(i));
			}
		}  
		
		Intent intent = new Intent();
		intent.putExtra("action", "FINISH");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();		
	}
}
