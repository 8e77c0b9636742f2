package com.symevik.juhui.network;

import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;

/**
 * 商品列表
 */
class ProductListTokenAlt extends com.c.a.c.a_2<List<RerurnProductVo>> {
}
