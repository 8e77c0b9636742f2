/*
 * Extends TypeToken so Gson learns the element type RerurnProductVo when ProductListHandlerV4
 * parses a list.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenV4 extends TypeToken<List<RerurnProductVo>> {

    final ProductListHandlerV4 handler;

    ProductListTypeTokenV4(ProductListHandlerV4 handler) {
        this.handler = handler;
    }
}
