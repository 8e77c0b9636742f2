/*
 * Carries the detail view of one property: it inherits the list-level product fields from
 * RerurnProductVo and adds house attributes, related questions and images, contact numbers,
 * sharing links and a favourite flag. Every member is a plain field with a getter and setter, so
 * callers fill it field by field and read it back in any order. Nothing is validated or derived.
 */
package com.symevik.juhui.beans;

import java.util.List;

/**
 * 小区详情VO
 */
public class RerurnOldHouseVo extends RerurnProductVo{

	/** 租金 */
	private String oldHouseRentPrice;
	
	/** 楼层 */
	private String oldHouseFloor;
	
	/** 朝向 */
	private String oldHouseOrientation;
	
	/** 房型 */
	private String oldHouseDoorModel;
	
	/** 修饰 */
	private String oldHouseFinish;
	
	/** 年限 */
	private String oldHouseYear;
	
	/** 面积 */
	private Double oldHouseArea;
	
	/** 设备 */
	private String oldHouseEquip;
	
	/** 详细*/
	private String oldHouseDetail;
	
	/** 位置特征 */
	private String oldHouseLocationFeature;
	
	/** 几居室 */
	private Integer oldHouseType;
	
	/** 所有的问题*/
	private List<TQuestion> questions;
	
	/** 所有的图片*/
	private List<TProductImagePath> images;
	/** 所有的电话 多个用"|"隔开*/
	private String callTelephone;
	/** 所有的短信 多个用"|"隔开*/
	private String msgTelephone;
	
	/** 详细地址 */
	private String productDetailAddress;
	
	/**
	 * The address lives only in this class; the parent list VO has coordinates but no address
	 * field.
	 */
	public String getProductDetailAddress() {
		return productDetailAddress;
	}

	public void setProductDetailAddress(String productDetailAddress) {
		this.productDetailAddress = productDetailAddress;
	}

	public String getOldHouseRentPrice() {
		return oldHouseRentPrice;
	}
	
	
	
	
	/**
	 * These sharing-related strings start as null and change only through their setters.
	 */
	private String productUrl;
	private String productWx;
	private String productSina;
	
	/**是否被收藏 0 不收藏，1收藏*/
	private int isCollect;
	
	

	public String getProductUrl() {
		return productUrl;
	}

	/**
	 * isCollect is a primitive int, so an object whose setIsCollect was never called reports 0,
	 * the not-collected value.
	 */
	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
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

	public void setOldHouseRentPrice(String oldHouseRentPrice) {
		this.oldHouseRentPrice = oldHouseRentPrice;
	}

	public String getOldHouseFloor() {
		return oldHouseFloor;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so edits the caller makes to it change this
	 * object's images.
	 */
	public List<TProductImagePath> getImages() {
		return images;
	}

	public void setImages(List<TProductImagePath> images) {
		this.images = images;
	}

	/**
	 * The raw joined string is returned as stored; no splitting on the separator happens here.
	 */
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

	public void setOldHouseFloor(String oldHouseFloor) {
		this.oldHouseFloor = oldHouseFloor;
	}

	public String getOldHouseOrientation() {
		return oldHouseOrientation;
	}

	public void setOldHouseOrientation(String oldHouseOrientation) {
		this.oldHouseOrientation = oldHouseOrientation;
	}

	public String getOldHouseDoorModel() {
		return oldHouseDoorModel;
	}

	public void setOldHouseDoorModel(String oldHouseDoorModel) {
		this.oldHouseDoorModel = oldHouseDoorModel;
	}

	public String getOldHouseFinish() {
		return oldHouseFinish;
	}

	public void setOldHouseFinish(String oldHouseFinish) {
		this.oldHouseFinish = oldHouseFinish;
	}

	public String getOldHouseYear() {
		return oldHouseYear;
	}

	public void setOldHouseYear(String oldHouseYear) {
		this.oldHouseYear = oldHouseYear;
	}

	/**
	 * The area is a boxed Double, so it stays null when never set instead of taking a primitive
	 * default of 0.0. Unboxing a null result into double throws NullPointerException.
	 */
	public Double getOldHouseArea() {
		return oldHouseArea;
	}

	public void setOldHouseArea(Double oldHouseArea) {
		this.oldHouseArea = oldHouseArea;
	}

	public String getOldHouseEquip() {
		return oldHouseEquip;
	}

	public void setOldHouseEquip(String oldHouseEquip) {
		this.oldHouseEquip = oldHouseEquip;
	}

	public String getOldHouseDetail() {
		return oldHouseDetail;
	}

	public void setOldHouseDetail(String oldHouseDetail) {
		this.oldHouseDetail = oldHouseDetail;
	}

	public String getOldHouseLocationFeature() {
		return oldHouseLocationFeature;
	}

	public void setOldHouseLocationFeature(String oldHouseLocationFeature) {
		this.oldHouseLocationFeature = oldHouseLocationFeature;
	}
	
	/**
	 * The room count is a boxed Integer, so null means unset, and auto-unboxing a null into int
	 * throws NullPointerException.
	 */
	public Integer getOldHouseType() {
		return oldHouseType;
	}

	public void setOldHouseType(Integer oldHouseType) {
		this.oldHouseType = oldHouseType;
	}

	/**
	 * Like getImages, this hands back the same list reference that setQuestions stored.
	 */
	public List<TQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(List<TQuestion> questions) {
		this.questions = questions;
	}

	/**
	 * Prints only the fields declared in this class. Inherited fields such as productId and
	 * productTitle are left out because super.toString() is not called. Each list prints through
	 * its own toString, so every TQuestion and TProductImagePath element appears as that class
	 * formats it.
	 */
	@Override
	public String toString() {
		return "RerurnOldHouseVo [oldHouseRentPrice=" + oldHouseRentPrice
				+ ", oldHouseFloor=" + oldHouseFloor + ", oldHouseOrientation="
				+ oldHouseOrientation + ", oldHouseDoorModel="
				+ oldHouseDoorModel + ", oldHouseFinish=" + oldHouseFinish
				+ ", oldHouseYear=" + oldHouseYear + ", oldHouseArea="
				+ oldHouseArea + ", oldHouseEquip=" + oldHouseEquip
				+ ", oldHouseDetail=" + oldHouseDetail
				+ ", oldHouseLocationFeature=" + oldHouseLocationFeature
				+ ", oldHouseType=" + oldHouseType + ", questions=" + questions
				+ ", images=" + images + ", callTelephone=" + callTelephone
				+ ", msgTelephone=" + msgTelephone + ", productUrl="
				+ productUrl + ", productWx=" + productWx + ", productSina="
				+ productSina + ", isCollect=" + isCollect
				+ ", productDetailAddress=" + productDetailAddress + "]";
	}

}
