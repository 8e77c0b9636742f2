/*
 * TypeToken subclass that captures List<RerurnProductVo>, so Gson can still see the generic
 * element type at runtime.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeToken extends TypeToken<List<RerurnProductVo>> {
    final ProductListHandler handler;

    ProductListTypeToken(ProductListHandler handler) {
        this.handler = handler;
    }
}
