/*
 * Gives list screens one place to close a failed page load and restore their page counter.
 */
package com.symevik.juhui.activity;

import cn.kiiwii.framework.widget.KwListView;

/** What a list does when a page fails to load. */
final class FailedPage {

	private FailedPage() {
	}

	/**
	 * Ends the refresh (loadType 0) or load-more (loadType 1) the page belonged to, as a loaded
	 * page does, and returns the page number to keep: one back after a failed load-more, so that
	 * the next load-more asks for the same page again.
	 */
	static int end(KwListView list, int loadType, int pageNum) {
		switch (loadType) {
		case 0:
			list.onRefreshComplete();
			return pageNum;
		case 1:
			list.onLoadComplete();
			// Example: a load-more raised pageNum from 2 to 3. The failure returns 2, so the next
			// load-more asks for page 3 again.
			return pageNum - 1;
		default:
			// Any other loadType ends nothing and keeps the number.
			return pageNum;
		}
	}
}
