/*
 * Captures List<RerurnProductVo> as a runtime type, so Gson can turn the product JSON array into
 * that list.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductTypeToken extends TypeToken<List<RerurnProductVo>> {

	final ProductHandler handler;
	
	ProductTypeToken(ProductHandler handler) {
		this.handler = handler;
	}
	
}
