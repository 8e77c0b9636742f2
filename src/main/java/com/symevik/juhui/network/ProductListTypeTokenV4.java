package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenV4 extends com.c.a.c.a_2<List<RerurnProductVo>> {

    final ProductListHandlerV4 handler;

    ProductListTypeTokenV4(ProductListHandlerV4 handler) {
        this.handler = handler;
    }
}
