package com.symevik.juhui.network;

import com.symevik.juhui.beans.DealingGood;

import java.util.List;

class DealingGoodListToken extends com.c.a.c.a_2<List<DealingGood>> {
}
