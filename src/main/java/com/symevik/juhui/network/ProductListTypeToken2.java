package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeToken2 extends com.c.a.c.a_2<List<RerurnProductVo>> {

    final ProductListHandler4 handler;

    ProductListTypeToken2(ProductListHandler4 handler) {
        this.handler = handler;
    }
}
