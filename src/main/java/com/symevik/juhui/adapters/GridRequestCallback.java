package com.symevik.juhui.adapters;

	/**
	 * Both callbacks are empty, so responses and errors are ignored.
	 */
	class GridRequestCallback extends com.d.a.e.a.d<String> {

		final ProductAdapter holder;
		GridRequestCallback(ProductAdapter holder) {
			this.holder = holder;
		}
		@Override
		public void a(com.d.a.d.c exception, String msg) {
		}
		@Override
		public void a(com.d.a.e.e<String> response) {
		}

}
