package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenV2 extends com.c.a.c.a_2<List<RerurnProductVo>> {

    final ProductListHandlerV2 handler;

    ProductListTypeTokenV2(ProductListHandlerV2 handler) {
        this.handler = handler;
    }
}
