/*
 * Describes one entry of a recommendation list: a product ID and title, four money values kept as
 * strings, two integer flags, a thumbnail path, an integer type and a map position. The class does
 * no parsing or formatting, so callers must turn the money strings into numbers themselves before
 * computing with them.
 */
package com.symevik.juhui.beans;

/**
 * 获取抢红包 会发红包 推荐列表
 * 
 */
public class ReconmendListUnit {

	/**
	 * 商品号
	 */
	private String productId;

	/**
	 * 商品名称
	 */
	private String productTitle;

	/**
	 * 可用金额
	 */
	private String productMoneySum;

	/**
	 * 原价格
	 */
	private String productMoneyUnit;

	/**
	 * 折扣
	 */
	private String productShareMoneyUnit;

	/**
	 * 楼主价
	 */
	private String productMoneyBal;

	/**
	 * 是否可用
	 */
	private int isUseAble;

	/**
	 * 是否分享
	 */
	private int isShareAble;

	/**
	 * 图片缩略图
	 */
	private String productPromotImageThumbnailPath;

	/**
	 * 类型 红包 优惠券等
	 */
	private int productType;

	/*** 经度 ***/
	private double productLongitude;

	/*** 纬度 ***/
	private double productLatitude;

	/**
	 * productId is a String, unlike the numeric IDs in AddressBean or Prize, so compare it with
	 * equals rather than ==.
	 */
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	/**
	 * The money fields are Strings, so arithmetic needs parsing first: Double.parseDouble("12.50")
	 * gives 12.5, a null value throws NullPointerException, and non-numeric text throws
	 * NumberFormatException.
	 */
	public String getProductMoneySum() {
		return productMoneySum;
	}

	public void setProductMoneySum(String productMoneySum) {
		this.productMoneySum = productMoneySum;
	}

	public String getProductMoneyUnit() {
		return productMoneyUnit;
	}

	public void setProductMoneyUnit(String productMoneyUnit) {
		this.productMoneyUnit = productMoneyUnit;
	}

	public String getProductShareMoneyUnit() {
		return productShareMoneyUnit;
	}

	public void setProductShareMoneyUnit(String productShareMoneyUnit) {
		this.productShareMoneyUnit = productShareMoneyUnit;
	}

	public String getProductMoneyBal() {
		return productMoneyBal;
	}

	public void setProductMoneyBal(String productMoneyBal) {
		this.productMoneyBal = productMoneyBal;
	}

	/**
	 * isUseAble and isShareAble are primitive ints, so an entry never given them reads as 0; no
	 * other values are defined here.
	 */
	public int getIsUseAble() {
		return isUseAble;
	}

	public void setIsUseAble(int isUseAble) {
		this.isUseAble = isUseAble;
	}

	public int getIsShareAble() {
		return isShareAble;
	}

	public void setIsShareAble(int isShareAble) {
		this.isShareAble = isShareAble;
	}

	public String getProductPromotImageThumbnailPath() {
		return productPromotImageThumbnailPath;
	}

	public void setProductPromotImageThumbnailPath(
			String productPromotImageThumbnailPath) {
		this.productPromotImageThumbnailPath = productPromotImageThumbnailPath;
	}

	/**
	 * productType is an integer code, and this class does not define which number maps to which
	 * kind.
	 */
	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	/**
	 * Longitude and latitude default to 0.0 when unset, which looks the same as a real position at
	 * 0, 0.
	 */
	public double getProductLongitude() {
		return productLongitude;
	}

	public void setProductLongitude(double productLongitude) {
		this.productLongitude = productLongitude;
	}

	public double getProductLatitude() {
		return productLatitude;
	}

	public void setProductLatitude(double productLatitude) {
		this.productLatitude = productLatitude;
	}

	@Override
	public String toString() {
		// Every field prints in declaration order, with null strings shown as the word null.
		return "ReconmendListUnit [productId=" + productId + ", productTitle="
				+ productTitle + ", productMoneySum=" + productMoneySum
				+ ", productMoneyUnit=" + productMoneyUnit
				+ ", productShareMoneyUnit=" + productShareMoneyUnit
				+ ", productMoneyBal=" + productMoneyBal + ", isUseAble="
				+ isUseAble + ", isShareAble=" + isShareAble
				+ ", productPromotImageThumbnailPath="
				+ productPromotImageThumbnailPath + ", productType="
				+ productType + ", productLongitude=" + productLongitude
				+ ", productLatitude=" + productLatitude + "]";
	}

}
