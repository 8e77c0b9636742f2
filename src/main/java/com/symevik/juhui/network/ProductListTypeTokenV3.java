/*
 * Carries the generic type List<RerurnProductVo> past erasure by extending TypeToken, so
 * ProductListHandlerV3 can pass it to Gson.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenV3 extends TypeToken<List<RerurnProductVo>> {

    final ProductListHandlerV3 handler;

    ProductListTypeTokenV3(ProductListHandlerV3 handler) {
        this.handler = handler;
    }
}
