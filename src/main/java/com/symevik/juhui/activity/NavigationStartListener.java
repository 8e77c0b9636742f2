/*
 * When the start control is tapped, the navigation screen's firstLocate flag is raised and its
 * location client starts.
 */
package com.symevik.juhui.activity;

import android.view.View;

class NavigationStartListener implements View.OnClickListener {

	final NavigationActivity activity;
	
	NavigationStartListener(NavigationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 点击开始，直接获取当前点的位置
		activity.firstLocate = true;
		// The flag is set before start, so it is already true when the client begins reporting.
		activity.locationClient.start();
	}

}
