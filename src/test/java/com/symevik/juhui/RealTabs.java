/*
 * Each nested class is an empty shadow that displaces Robolectric's built-in one. With no
 * @Implementation methods, every real framework method stays in place.
 */
package com.symevik.juhui;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabActivity, ActivityGroup, TabHost and TabSpec keep the tabs in
 * lists of their own and never build the tab widget's views, which MainActivity reads. These
 * shadows replace them and let the framework's classes run as they are (TabActivities starts the
 * tabs' activities).
 */
public final class RealTabs {

	private RealTabs() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	/**
	 * Extends Group because TabActivity is itself an ActivityGroup, so the shadow hierarchy
	 * matches the framework's.
	 */
	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}
}
