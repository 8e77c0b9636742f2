package com.symevik.juhui.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class ReflectionUtils {

	/**
	 * Fills each View field of the activity with the view whose id is named like the field.
	 */
	public static void findViews(Activity activity) {
		for (Field field : activity.getClass().getDeclaredFields()) {
			if (!View.class.isAssignableFrom(field.getType())) {
				continue;
			}
			int id = activity.getResources().getIdentifier(field.getName(), "id",
					activity.getPackageName());
			if (id == 0) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(activity, activity.findViewById(id));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
