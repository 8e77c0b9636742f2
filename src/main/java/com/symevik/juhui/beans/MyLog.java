/*
 * Holds one cash-out application record: an account string, a time kept as text, an amount and an
 * integer status.
 */
package com.symevik.juhui.beans;

public class MyLog {
	/**
	 * 支付宝账号
	 */
	private String getCashApplyAlipayNum;
	/**
	 * 时间
	 */
	private String getCashApplyTime;
	/**
	 * 金额
	 */
	private double getCashApplyMoney;
	/**
	 * 当前状态
	 */
	private int getCashApplyStatus;
	
	/**
	 * Because each field name already starts with get, the accessors read getGet and setGet, yet
	 * JavaBeans naming still derives property names matching the fields, such as
	 * getCashApplyAlipayNum.
	 */
	public String getGetCashApplyAlipayNum() {
		return getCashApplyAlipayNum;
	}
	public void setGetCashApplyAlipayNum(String getCashApplyAlipayNum) {
		this.getCashApplyAlipayNum = getCashApplyAlipayNum;
	}
	public String getGetCashApplyTime() {
		return getCashApplyTime;
	}
	public void setGetCashApplyTime(String getCashApplyTime) {
		this.getCashApplyTime = getCashApplyTime;
	}
	/**
	 * The amount is a primitive double and the status a primitive int, so both read as 0 when
	 * never set.
	 */
	public double getGetCashApplyMoney() {
		return getCashApplyMoney;
	}
	public void setGetCashApplyMoney(double getCashApplyMoney) {
		this.getCashApplyMoney = getCashApplyMoney;
	}
	public int getGetCashApplyStatus() {
		return getCashApplyStatus;
	}
	public void setGetCashApplyStatus(int getCashApplyStatus) {
		this.getCashApplyStatus = getCashApplyStatus;
	}
	@Override
	public String toString() {
		// The output is labelled Log rather than MyLog, so search logs for that prefix.
		return "Log [getCashApplyAlipayNum=" + getCashApplyAlipayNum
				+ ", getCashApplyTime=" + getCashApplyTime
				+ ", getCashApplyMoney=" + getCashApplyMoney
				+ ", getCashApplyStatus=" + getCashApplyStatus + "]";
	}
	

}
