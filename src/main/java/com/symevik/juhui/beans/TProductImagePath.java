/*
 * Wraps one product image URL in productImageNetUrl, with a toString that shows it; nothing here
 * checks the URL.
 */
package com.symevik.juhui.beans;

/**
 * 商品图片
 */
public class TProductImagePath {

	private String productImageNetUrl;

	public String getProductImageNetUrl() {
		return productImageNetUrl;
	}

	public void setProductImageNetUrl(String productImageNetUrl) {
		this.productImageNetUrl = productImageNetUrl;
	}

	@Override
	public String toString() {
		return "TProductImagePath [productImageNetUrl=" + productImageNetUrl + "]";
	}

}
