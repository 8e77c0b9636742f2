package com.symevik.juhui.network;

import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;

// Captures the generic list type for JSON deserialization.
class RecommendTypeToken extends com.c.a.c.a_2<List<ReconmendListUnit>> {

    final RecommendHandler owner;

    RecommendTypeToken(RecommendHandler owner) {
        super();
        this.owner = owner;
    }
}
