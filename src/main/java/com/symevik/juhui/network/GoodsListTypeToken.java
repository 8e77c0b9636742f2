/*
 * Gson reads List<Good> from this subclass's generic superclass. GoodsListHandler builds one each
 * time it decodes a successful message.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.Good;

import java.util.List;

// Captures the generic list type for JSON deserialization.
class GoodsListTypeToken extends TypeToken<List<Good>> {

    final GoodsListHandler handler;

    GoodsListTypeToken(GoodsListHandler handler) {
        super();
        this.handler = handler;
    }
}
