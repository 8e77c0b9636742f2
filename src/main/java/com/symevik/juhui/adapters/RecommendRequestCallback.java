package com.symevik.juhui.adapters;

import com.d.a.d.c;
import com.d.a.e.a.d;
import com.d.a.e.e;

/**
 * Built by RecommendListAdapter.fetchData and keeps a reference to that adapter.
 */
class RecommendRequestCallback extends d<String> {
    final RecommendListAdapter adapter;

    RecommendRequestCallback(RecommendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(e<String> stringE) {

    }

    @Override
    public void a(c httpException, String s) {

    }
}
