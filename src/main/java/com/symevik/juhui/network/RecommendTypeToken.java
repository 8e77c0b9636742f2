package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;

// Captures the generic list type for JSON deserialization.
class RecommendTypeToken extends TypeToken<List<ReconmendListUnit>> {

    final RecommendHandler owner;

    RecommendTypeToken(RecommendHandler owner) {
        super();
        this.owner = owner;
    }
}
