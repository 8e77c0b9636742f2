/*
 * Describes one coupon for listing and detail display: title, two prices, condition and text
 * fields, contact channels, an image path plus an array of CouponImages, a map position, and
 * integer flags. Its only logic is toString, which uses Arrays.toString so the nested images print
 * by content rather than as an array reference.
 */
package com.symevik.juhui.beans;

import java.util.Arrays;

public class CouponListBean {

	private Integer couponId;
	
	private String couponTitle;
	
	/**
	 * Both prices are boxed Doubles and may be null; unboxing either into double arithmetic, such
	 * as the original price minus the favourable price, throws NullPointerException when one is
	 * missing.
	 */
	private Double productOriginalPrice;	//原价
	
	private Double productFavourablePrices;	//楼主价格
	
	private String couponCondition;
	
	/**
	 * This single image path is kept apart from the imgs array, and nothing in the class ties the
	 * two together.
	 */
	private String   couponImagePath;
	
	private Integer couponType;
	
	private String couponDetail;
	
	private String couponInstructions;
	
	private String detailAddress;
	
	private String  couponSina;
	
	private String  couponTelephone;
	
	private String  couponWx;
	
	private String  couponUrl;
	
	/**
	 * setImgs stores the caller's array itself and getImgs returns that same array, so writing to
	 * its elements changes this bean.
	 */
	private CouponImages[] imgs;
	
	/**
	 * The coordinates are primitive doubles that default to 0.0, so a coupon whose position was
	 * never set looks like one at latitude 0, longitude 0.
	 */
	private double couponLongitude;
	private double couponLatitude;
	
	/**
	 * isCollect and couponBigType are nullable Integers; compare them with equals or after a null
	 * check, because == between Integer objects compares identity outside the cached range of -128
	 * to 127.
	 */
	private Integer isCollect;      //是否收藏
	
	private Integer couponBigType;	
	
	
	/**
	 * couponBigType is separate from couponType, and the class puts no rule on how the two values
	 * relate.
	 */
	public Integer getCouponBigType() {
		return couponBigType;
	}

	public void setCouponBigType(Integer couponBigType) {
		this.couponBigType = couponBigType;
	}

	public Integer getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(Integer isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * couponId and couponType are nullable too, so check for null before unboxing them.
	 */
	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}

	

	public Double getProductOriginalPrice() {
		return productOriginalPrice;
	}

	public void setProductOriginalPrice(Double productOriginalPrice) {
		this.productOriginalPrice = productOriginalPrice;
	}

	public Double getProductFavourablePrices() {
		return productFavourablePrices;
	}

	public void setProductFavourablePrices(Double productFavourablePrices) {
		this.productFavourablePrices = productFavourablePrices;
	}

	public String getCouponCondition() {
		return couponCondition;
	}

	public void setCouponCondition(String couponCondition) {
		this.couponCondition = couponCondition;
	}

	public String getCouponImagePath() {
		return couponImagePath;
	}

	public void setCouponImagePath(String couponImagePath) {
		this.couponImagePath = couponImagePath;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public String getCouponDetail() {
		return couponDetail;
	}

	public void setCouponDetail(String couponDetail) {
		this.couponDetail = couponDetail;
	}

	public String getCouponInstructions() {
		return couponInstructions;
	}

	public void setCouponInstructions(String couponInstructions) {
		this.couponInstructions = couponInstructions;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public String getCouponSina() {
		return couponSina;
	}

	public void setCouponSina(String couponSina) {
		this.couponSina = couponSina;
	}

	public String getCouponTelephone() {
		return couponTelephone;
	}

	public void setCouponTelephone(String couponTelephone) {
		this.couponTelephone = couponTelephone;
	}

	public String getCouponWx() {
		return couponWx;
	}

	public void setCouponWx(String couponWx) {
		this.couponWx = couponWx;
	}

	public String getCouponUrl() {
		return couponUrl;
	}

	public void setCouponUrl(String couponUrl) {
		this.couponUrl = couponUrl;
	}
	
	
	public CouponImages[] getImgs() {
		return imgs;
	}

	public void setImgs(CouponImages[] imgs) {
		this.imgs = imgs;
	}

	
	public double getCouponLongitude() {
		return couponLongitude;
	}

	public void setCouponLongitude(double couponLongitude) {
		this.couponLongitude = couponLongitude;
	}

	public double getCouponLatitude() {
		return couponLatitude;
	}

	public void setCouponLatitude(double couponLatitude) {
		this.couponLatitude = couponLatitude;
	}

	@Override
	public String toString() {
		// Fields print in declaration order; imgs prints as null when unset and otherwise as a
		// bracketed list made from each CouponImages.toString.
		return "CouponListBean [couponId=" + couponId + ", couponTitle="
				+ couponTitle + ", productOriginalPrice="
				+ productOriginalPrice + ", productFavourablePrices="
				+ productFavourablePrices + ", couponCondition="
				+ couponCondition + ", couponImagePath=" + couponImagePath
				+ ", couponType=" + couponType + ", couponDetail="
				+ couponDetail + ", couponInstructions=" + couponInstructions
				+ ", detailAddress=" + detailAddress + ", couponSina="
				+ couponSina + ", couponTelephone=" + couponTelephone
				+ ", couponWx=" + couponWx + ", couponUrl=" + couponUrl
				+ ", imgs=" + Arrays.toString(imgs) + ", couponLongitude="
				+ couponLongitude + ", couponLatitude=" + couponLatitude
				+ ", isCollect=" + isCollect + ", couponBigType="
				+ couponBigType + "]";
	}

	
	
	

}
