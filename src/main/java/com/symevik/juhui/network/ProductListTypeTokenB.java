package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenB extends com.c.a.c.a_2<List<RerurnProductVo>> {

    final ProductsHandler handler;

    ProductListTypeTokenB(ProductsHandler handler) {
        this.handler = handler;
    }
}
