package com.symevik.juhui.adapters;

/**
 * Both callbacks are empty, so responses and errors leave the adapter unchanged.
 */
class ProductRequestCallback extends com.d.a.e.a.d<String> {

	final ProductListAdapter adapter;
	ProductRequestCallback(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(com.d.a.d.c exception, String msg) {
	}
	@Override
	public void a(com.d.a.e.e<String> responseInfo) {}

}
