/*
 * Holds one image URL of a good; Good keeps a list of these in imgs.
 */
package com.symevik.juhui.beans;

/**
 * 商品图片
 */
public class TWdGoodsImg {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public String toString() {
		return "TWdGoodsImg [imgUrl=" + imgUrl + "]";
	}

}
