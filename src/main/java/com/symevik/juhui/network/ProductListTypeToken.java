package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeToken extends com.c.a.c.a_2<List<RerurnProductVo>> {
    final ProductListHandler handler;

    ProductListTypeToken(ProductListHandler handler) {
        this.handler = handler;
    }
}
