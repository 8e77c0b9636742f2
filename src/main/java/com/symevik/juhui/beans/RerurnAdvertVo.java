/*
 * Extends RerurnProductVo with promotion detail: an image list, a collect flag, contact channels,
 * a detail address and a question list. ListContentDetails carries one of these per list item.
 */
package com.symevik.juhui.beans;

import java.util.List;

/**
 * 返回推广的VO对象
 * 
 */
public class RerurnAdvertVo extends RerurnProductVo {

	/**
	 * 商品图片
	 */
	private List<TProductImagePath> images;

	/**
	 * 是否收藏
	 */
	private int isCollect;

	/**
	 * 网址
	 */
	private String productUrl;

	/**
	 * 微信
	 */
	private String productWx;

	/**
	 * 新浪
	 */
	private String productSina;

	/**
	 * 预约电话
	 */
	private String callTelephone;

	/**
	 * 私信 留言电话
	 */
	private String msgTelephone;
	/**
	 * 商品详细地址
	 */
	private String productDetailAddress;

	/** 问题列表 **/
	private List<TQuestion> questions;

	/**
	 * The questions getter is declared apart from its setter further down; both pass the list
	 * reference through without copying.
	 */
	public List<TQuestion> getQuestions() {
		return questions;
	}

	public String getProductDetailAddress() {
		return productDetailAddress;
	}

	public void setProductDetailAddress(String productDetailAddress) {
		this.productDetailAddress = productDetailAddress;
	}

	public String getCallTelephone() {
		return callTelephone;
	}

	public void setCallTelephone(String callTelephone) {
		this.callTelephone = callTelephone;
	}

	public String getMsgTelephone() {
		return msgTelephone;
	}

	public void setMsgTelephone(String msgTelephone) {
		this.msgTelephone = msgTelephone;
	}

	public void setQuestions(List<TQuestion> questions) {
		this.questions = questions;
	}

	/**
	 * isCollect is a primitive int here, unlike the nullable Integer isCollect in CouponListBean
	 * and Prize, so an unset value reads as 0.
	 */
	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getProductWx() {
		return productWx;
	}

	public void setProductWx(String productWx) {
		this.productWx = productWx;
	}

	public String getProductSina() {
		return productSina;
	}

	public void setProductSina(String productSina) {
		this.productSina = productSina;
	}

	/**
	 * images keeps the caller's List and returns it as is, so changes to that list show through
	 * this object.
	 */
	public List<TProductImagePath> getImages() {
		return images;
	}

	public void setImages(List<TProductImagePath> images) {
		this.images = images;
	}

	@Override
	public String toString() {
		// Only fields declared in this class are printed, because super.toString() is not called,
		// so inherited RerurnProductVo values are left out; questions and images print through
		// their own List.toString.
		return "RerurnAdvertVo [questions=" + questions + ", images=" + images
				+ ", isCollect=" + isCollect + ", productUrl=" + productUrl
				+ ", productWx=" + productWx + ", productSina=" + productSina
				+ ", callTelephone=" + callTelephone + ", msgTelephone="
				+ msgTelephone + ", productDetailAddress="
				+ productDetailAddress + "]";
	}

}
