package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenV3 extends com.c.a.c.a_2<List<RerurnProductVo>> {

    final ProductListHandlerV3 handler;

    ProductListTypeTokenV3(ProductListHandlerV3 handler) {
        this.handler = handler;
    }
}
