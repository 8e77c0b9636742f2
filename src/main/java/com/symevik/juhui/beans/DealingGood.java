/*
 * A plain bean for one exchange order: the good's thumbnail and brief, the points it cost, a
 * status code, and the courier code and tracking number. Values are only stored and returned
 * through the getters and setters. toString prints every field in one line.
 */
package com.symevik.juhui.beans;

/**
 * 兑换订单
 */
public class DealingGood {

	private int orderId;

	private String goodsThumb;

	private String goodsBrief;

	/**
	 * A boxed Integer, so it reads as null until set, while the int fields default to 0; a caller
	 * unboxing it must check for null first.
	 */
	private Integer integral;

	/** 0 待确认, 1 配送中, 2 已取消, 3 无效, 4 退货中 */
	private int orderStatus;

	/** 快递公司编码 */
	private String shippingCode;

	/** 快递单号 */
	private String invoiceNo;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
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

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	/**
	 * Returns the raw code; nothing checks it against the 0 to 4 meanings listed on the field, so
	 * any int passes through setOrderStatus.
	 */
	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getShippingCode() {
		return shippingCode;
	}

	public void setShippingCode(String shippingCode) {
		this.shippingCode = shippingCode;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	@Override
	public String toString() {
		return "DealingGood [orderId=" + orderId + ", goodsThumb=" + goodsThumb
				+ ", goodsBrief=" + goodsBrief + ", integral=" + integral
				+ ", orderStatus=" + orderStatus + ", shippingCode="
				+ shippingCode + ", invoiceNo=" + invoiceNo + "]";
	}

}
