/*
 * Binds an activity's View fields, by reflection, to the views whose tags match the field names.
 */
package com.symevik.juhui.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class ReflectionUtils {

	/**
	 * Fills each View field of the activity with the view of its content whose tag is the field's
	 * name. The ids stay free for the activity's own use (its onClick compares them).
	 */
	public static void findViews(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		// getDeclaredFields covers only the activity's own class, not fields it inherits.
		for (Field field : activity.getClass().getDeclaredFields()) {
			if (!View.class.isAssignableFrom(field.getType())) {
				continue;
			}
			// A field whose name matches no tag keeps its current value.
			View view = content.findViewWithTag(field.getName());
			if (view == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(activity, view);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
