package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListType extends com.c.a.c.a_2<List<RerurnProductVo>> {

    final ProductListHandler3 handler;

    ProductListType(ProductListHandler3 handler) {
        this.handler = handler;
    }
}
