/*
 * Receives location upload results for the location service and does nothing with either the
 * success or the error code.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.LocationUpdater.LocationUpdateCallback;

class LocationEmptyListener implements LocationUpdateCallback {

	final MyLocationService service;
	
	LocationEmptyListener(MyLocationService service) {
		this.service = service;
	}
	
	@Override
	public void onError(int code) {

	}

	@Override
	public void onSuccess(int code) {

	}

}
