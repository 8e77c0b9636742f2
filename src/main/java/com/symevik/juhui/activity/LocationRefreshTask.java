/*
 * Uploads the location, then posts itself again on the service handler.
 */
package com.symevik.juhui.activity;

class LocationRefreshTask implements Runnable {

	final MyLocationService service;
	
	LocationRefreshTask(MyLocationService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		service.uploadLocation();

		// 10*60*1000 ms is 600,000 ms, ten minutes; reposting this same task makes each run
		// schedule the next.
		service.handler.postDelayed(this, 10*60*1000L);
	}

}
