/*
 * Captures List<RerurnProductVo> as a runtime Type through TypeToken subclassing, so Gson can
 * build typed lists, for ProductsHandler.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenB extends TypeToken<List<RerurnProductVo>> {

    final ProductsHandler handler;

    ProductListTypeTokenB(ProductsHandler handler) {
        this.handler = handler;
    }
}
