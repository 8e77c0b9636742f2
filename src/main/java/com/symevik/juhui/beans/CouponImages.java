/*
 * Pairs a coupon ID with the network URL of one image; CouponListBean holds an array of these in
 * its imgs field.
 */
package com.symevik.juhui.beans;

/**
 * 优惠券图片
 * 
 */
public class CouponImages {

	private Integer couponId;
	
	private String  couponImageNetUrl;


	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public String getCouponImageNetUrl() {
		return couponImageNetUrl;
	}

	public void setCouponImageNetUrl(String couponImageNetUrl) {
		this.couponImageNetUrl = couponImageNetUrl;
	}

	@Override
	public String toString() {
		return "CouponImages [couponId=" + couponId + ", couponImageNetUrl="
				+ couponImageNetUrl + "]";
	}

}
