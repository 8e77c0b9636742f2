package com.symevik.juhui.network;

import com.c.a.c.a_2;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductTypeToken extends a_2<List<RerurnProductVo>> {

	final ProductHandler handler;
	
	ProductTypeToken(ProductHandler handler) {
		this.handler = handler;
	}
	
}
