/*
 * Maps a tab change to its index by matching the tab name against each tab activity's simple class
 * name, then records the index and redraws the tab icons.
 */
package com.symevik.juhui.activity;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabName) {
		// The loop runs to tabTitles.length and indexes tabActivities with it; a name with no
		// match changes nothing.
		for (int i = 0; i < activity.tabTitles.length; i++) {
			if (tabName.equals(activity.tabActivities[i].getSimpleName())) {
				activity.selectedTab = i;
				activity.updateTabIcons(i);
				break;
			}
		}
	}

}
