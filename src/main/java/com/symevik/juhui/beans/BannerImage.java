/*
 * Carries one banner entry: a full image path, a thumbnail path, an integer type and the ID of a
 * linked product.
 */
package com.symevik.juhui.beans;

public class BannerImage {

	/** banner 图片路径 **/
	private String bannerImagePath;

	/**
	 * 类型
	 */
	private int bannerImageType;

	/** 商品ID **/
	private String productId;

	/**缩略图**/
	private String bannerImageThumbnailPath;
	
	public String getBannerImagePath() {
		return bannerImagePath;
	}

	public void setBannerImagePath(String bannerImagePath) {
		this.bannerImagePath = bannerImagePath;
	}

	/**
	 * bannerImageType is a primitive int, so an unset value reads as 0; no meaning for any value
	 * is defined here.
	 */
	public int getBannerImageType() {
		return bannerImageType;
	}

	public void setBannerImageType(int bannerImageType) {
		this.bannerImageType = bannerImageType;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getBannerImageThumbnailPath() {
		return bannerImageThumbnailPath;
	}

	public void setBannerImageThumbnailPath(String bannerImageThumbnailPath) {
		this.bannerImageThumbnailPath = bannerImageThumbnailPath;
	}

	@Override
	public String toString() {
		return "BannerImage [bannerImagePath=" + bannerImagePath
				+ ", bannerImageType=" + bannerImageType + ", productId="
				+ productId + ", bannerImageThumbnailPath="
				+ bannerImageThumbnailPath + "]";
	}

	

}
