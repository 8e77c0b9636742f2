/*
 * Holds one delivery address as mutable properties, with province, city and district kept as
 * numeric IDs and contact details as text, and has no logic beyond accessors and toString.
 */
package com.symevik.juhui.beans;

/**
 * 地址信息
 * 
 */
public class AddressBean {

	/**
	 * 地址ID
	 */
	private Integer deliveryId;

	/**
	 * 默认
	 */
	private Integer defaultFlag;

	/**
	 * 收件人姓名
	 */
	private String deliveryName;

	/**
	 * 电话
	 */
	private String deliveryTelephone;

	/**
	 * 省份ID
	 */
	private long deliveryProvinceId;

	/**
	 * 城市ID
	 */
	private long deliveryCityId;

	/**
	 * 区县ID
	 */
	private long deliveryDistId;

	/**
	 * 邮编
	 */
	private String postCode;

	/**
	 * 详细地址
	 */
	private String deliveryDetailAddress;

	/**
	 * deliveryId is a boxed Integer, so it is null until set, and unboxing it into an int before
	 * then throws NullPointerException.
	 */
	public Integer getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(Integer deliveryId) {
		this.deliveryId = deliveryId;
	}

	/**
	 * defaultFlag is also nullable, and the code defines no fixed set of values; test it with
	 * equals or after a null check rather than ==.
	 */
	public Integer getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(Integer defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getDeliveryTelephone() {
		return deliveryTelephone;
	}

	public void setDeliveryTelephone(String deliveryTelephone) {
		this.deliveryTelephone = deliveryTelephone;
	}

	/**
	 * The region IDs are primitive longs, so an address whose IDs were never set reports 0 instead
	 * of null.
	 */
	public long getDeliveryProvinceId() {
		return deliveryProvinceId;
	}

	public void setDeliveryProvinceId(long deliveryProvinceId) {
		this.deliveryProvinceId = deliveryProvinceId;
	}

	public long getDeliveryCityId() {
		return deliveryCityId;
	}

	public void setDeliveryCityId(long deliveryCityId) {
		this.deliveryCityId = deliveryCityId;
	}

	public long getDeliveryDistId() {
		return deliveryDistId;
	}

	public void setDeliveryDistId(long deliveryDistId) {
		this.deliveryDistId = deliveryDistId;
	}

	/**
	 * A String postCode keeps any leading zeros that a numeric type would drop.
	 */
	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getDeliveryDetailAddress() {
		return deliveryDetailAddress;
	}

	public void setDeliveryDetailAddress(String deliveryDetailAddress) {
		this.deliveryDetailAddress = deliveryDetailAddress;
	}

	@Override
	public String toString() {
		// Null fields print as the word null through string concatenation, so a partly filled bean
		// still prints without throwing.
		return "AddressBean [deliveryId=" + deliveryId + ", defaultFlag="
				+ defaultFlag + ", deliveryName=" + deliveryName
				+ ", deliveryTelephone=" + deliveryTelephone
				+ ", deliveryProvinceId=" + deliveryProvinceId
				+ ", deliveryCityId=" + deliveryCityId + ", deliveryDistId="
				+ deliveryDistId + ", postCode=" + postCode
				+ ", deliveryDetailAddress=" + deliveryDetailAddress + "]";
	}

}
