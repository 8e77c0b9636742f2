package com.symevik.juhui.network;

import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;

// Captures the generic list type for JSON deserialization.
class RecommendPathTypeToken extends com.c.a.c.a_2<List<ReconmendListUnit>> {

    final RecommendPathHandler owner;

    RecommendPathTypeToken(RecommendPathHandler owner) {
        super();
        this.owner = owner;
    }
}
