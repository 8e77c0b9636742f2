/*
 * Holds one draw record tied to a prize, pairing prize details with the draw's time, number, ID
 * and an outcome flag, with no logic beyond accessors and toString.
 */
package com.symevik.juhui.beans;

public class MyLuckyBean {

	/**
	 * prizeId and drawTime are primitive longs that default to 0, while drawId and isLucky are
	 * Integers that stay null until set, so only those two can signal a missing value.
	 */
	private long prizeId;
	
	private String prizeTitle;
	
	private long drawTime;
	
	/**
	 * drawNumber is text, so any leading zeros in it are kept as given.
	 */
	private String drawNumber;
	
	private Integer drawId;    //赠送ID
	
	//该抽奖是否自己中奖
	private Integer isLucky;
	
	private String prizeImgPath;

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public String getPrizeTitle() {
		return prizeTitle;
	}

	public void setPrizeTitle(String prizeTitle) {
		this.prizeTitle = prizeTitle;
	}

	public long getDrawTime() {
		return drawTime;
	}

	public void setDrawTime(long drawTime) {
		this.drawTime = drawTime;
	}

	public String getDrawNumber() {
		return drawNumber;
	}

	public void setDrawNumber(String drawNumber) {
		this.drawNumber = drawNumber;
	}

	public Integer getDrawId() {
		return drawId;
	}

	public void setDrawId(Integer drawId) {
		this.drawId = drawId;
	}

	public Integer getIsLucky() {
		return isLucky;
	}

	public void setIsLucky(Integer isLucky) {
		this.isLucky = isLucky;
	}

	public String getPrizeImgPath() {
		return prizeImgPath;
	}

	public void setPrizeImgPath(String prizeImgPath) {
		this.prizeImgPath = prizeImgPath;
	}

	@Override
	public String toString() {
		return "MyLuckyBean [prizeId=" + prizeId + ", prizeTitle="
				+ prizeTitle + ", drawTime=" + drawTime + ", drawNumber="
				+ drawNumber + ", drawId=" + drawId + ", isLucky=" + isLucky
				+ ", prizeImgPath=" + prizeImgPath + "]";
	}

	
}
