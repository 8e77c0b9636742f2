/*
 * Gson reads List<ReconmendListUnit> from this subclass's generic superclass. RecommendHandler
 * builds one each time it decodes a successful reply.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.ReconmendListUnit;

import java.util.List;

// Captures the generic list type for JSON deserialization.
class RecommendTypeToken extends TypeToken<List<ReconmendListUnit>> {

    final RecommendHandler handler;

    RecommendTypeToken(RecommendHandler handler) {
        super();
        this.handler = handler;
    }
}
