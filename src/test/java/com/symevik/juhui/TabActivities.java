/*
 * Keeps a map from tab id to an activity built by Robolectric. startActivity fills the map and
 * sets the current id, and the three getters only read what it left.
 */
package com.symevik.juhui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric cannot launch an activity inside another one through the framework's
 * LocalActivityManager, which MainActivity's TabHost uses for its tabs. This shadow starts each
 * tab's activity with Robolectric instead (once per tab, as the framework does) and hands its
 * window to the TabHost.
 */
@Implements(LocalActivityManager.class)
public class TabActivities {

	private final Map<String, Activity> activities = new HashMap<String, Activity>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		// A repeated id returns the activity already built, so switching back to a tab does not
		// run its lifecycle again.
		Activity activity = activities.get(id);
		if (activity == null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Drives the lifecycle through resume in framework order before the window is handed
			// out.
			activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null)
					.resume().get();
			activities.put(id, activity);
		}
		currentId = id;
		return activity.getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		return activities.get(id);
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return activities.get(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}
}
