/*
 * Subclasses Gson's TypeToken so that getType() returns List<RerurnProductVo>, the target type
 * ProductListHandler4 deserializes into.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeToken2 extends TypeToken<List<RerurnProductVo>> {

    final ProductListHandler4 handler;

    ProductListTypeToken2(ProductListHandler4 handler) {
        this.handler = handler;
    }
}
