package com.symevik.juhui.adapters;

/**
 * Both handlers are empty, so the response and any error are ignored.
 */
class PrizeRequestCallback extends com.d.a.e.a.d<String> {
	final PrizeAdapter owner;

	PrizeRequestCallback(PrizeAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.d.a.d.c error, String msg) {
		
	}

	@Override
	public void a(com.d.a.e.e<String> responseInfo) {
		
	}

}
