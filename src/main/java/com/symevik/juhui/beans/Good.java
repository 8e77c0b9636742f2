/*
 * A bean for a points-shop good: id, name, thumbnail, attribute and description strings split by
 * "|", the points it costs, the stock, and a list of TWdGoodsImg pictures. It only stores values,
 * and splitting the "|" strings is left to callers. toString includes imgs, which prints each
 * TWdGoodsImg through its own toString.
 */
package com.symevik.juhui.beans;

import java.util.List;

/**
 * 积分商品
 */
public class Good {

	/**
	 * Kept as a String, unlike the int orderId of DealingGood.
	 */
	private String goodsId;

	private String goodsName;

	/** 缩略图 */
	private String goodsThumb;

	/** 属性, 以 "|" 分隔 */
	private String goodsBrief;

	/** 说明, 以 "|" 分隔 */
	private String goodsDesc;

	/** 所需积分 */
	private int integral;

	/** 库存 */
	private int goodsNumber;

	/**
	 * Null until setImgs is called; getImgs hands out this same list object, so changes made to it
	 * show in the bean.
	 */
	private List<TWdGoodsImg> imgs;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public String getGoodsBrief() {
		return goodsBrief;
	}

	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public List<TWdGoodsImg> getImgs() {
		return imgs;
	}

	public void setImgs(List<TWdGoodsImg> imgs) {
		this.imgs = imgs;
	}

	@Override
	public String toString() {
		return "Good [goodsId=" + goodsId + ", goodsName=" + goodsName
				+ ", goodsThumb=" + goodsThumb + ", goodsBrief=" + goodsBrief
				+ ", goodsDesc=" + goodsDesc + ", integral=" + integral
				+ ", goodsNumber=" + goodsNumber + ", imgs=" + imgs + "]";
	}

}
