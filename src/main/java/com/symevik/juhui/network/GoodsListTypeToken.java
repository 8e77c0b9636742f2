package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.Good;

import java.util.List;

// Captures the generic list type for JSON deserialization.
class GoodsListTypeToken extends TypeToken<List<Good>> {

    final GoodsListHandler owner;

    GoodsListTypeToken(GoodsListHandler owner) {
        super();
        this.owner = owner;
    }
}
