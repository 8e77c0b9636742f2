/*
 * TypeToken subclass that carries List<RerurnProductVo> as a generic type, so Gson can build a
 * typed list from it.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListType extends TypeToken<List<RerurnProductVo>> {

    final ProductListHandler3 handler;

    ProductListType(ProductListHandler3 handler) {
        this.handler = handler;
    }
}
