/*
 * Carries the generic type List<DealingGood> to Gson, which erasure would otherwise lose.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.DealingGood;

import java.util.List;

class DealingGoodListToken extends TypeToken<List<DealingGood>> {
}
