package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

/**
 * 商品列表
 */
class ProductListTokenAlt extends TypeToken<List<RerurnProductVo>> {
}
