/*
 * A TypeToken subclass whose getType() reports List<RerurnProductVo>, used by ProductListHandlerV2
 * when calling Gson's fromJson.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

class ProductListTypeTokenV2 extends TypeToken<List<RerurnProductVo>> {

    final ProductListHandlerV2 handler;

    ProductListTypeTokenV2(ProductListHandlerV2 handler) {
        this.handler = handler;
    }
}
