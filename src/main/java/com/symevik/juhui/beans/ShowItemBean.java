/*
 * Describes one entry in the prize-showing list: the prize and its issue, when it was won and
 * shown, the winner's name and phone, and an array of pictures. It is a plain holder with getters,
 * setters and a toString that prints every field.
 */
package com.symevik.juhui.beans;

import java.util.Arrays;

/**
 * 晒奖列表项
 */
public class ShowItemBean {
	/** 商品编号 */
	private  long prizeId;
	
	/** 商品名称 */
	private  String prizeName;
	
	/** 奖期 */
	private  long issueNumber;
	
	/** 中奖时间 */
	private  long luckyTime;
	
	/** 晒奖时间 */
	private  long showLuckyTime;
	
	/** 晒奖描述 */
	private  String showLuckyDescription;
	
	/** 中奖人昵称 */
	private String userName;
	
	/** 中奖人电话 */
	private String userTelephone;
	
	/** 晒奖图片 */
	private PicturePath [] imgs;
	
	

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public long getIssueNumber() {
		return issueNumber;
	}

	public void setIssueNumber(long issueNumber) {
		this.issueNumber = issueNumber;
	}

	/**
	 * Both timestamps are primitive longs, so unset values read 0. Their unit is whatever the
	 * producer stored, since nothing here converts it.
	 */
	public long getLuckyTime() {
		return luckyTime;
	}

	public void setLuckyTime(long luckyTime) {
		this.luckyTime = luckyTime;
	}

	public long getShowLuckyTime() {
		return showLuckyTime;
	}

	public void setShowLuckyTime(long showLuckyTime) {
		this.showLuckyTime = showLuckyTime;
	}

	

	public String getShowLuckyDescription() {
		return showLuckyDescription;
	}

	public void setShowLuckyDescription(String showLuckyDescription) {
		this.showLuckyDescription = showLuckyDescription;
	}

	

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	/**
	 * Returns the array reference itself, so writes into it change this bean's pictures.
	 */
	public PicturePath[] getImgs() {
		return imgs;
	}

	public void setImgs(PicturePath[] imgs) {
		this.imgs = imgs;
	}

	/**
	 * Uses Arrays.toString, so the pictures print one element at a time through PicturePath's
	 * toString, and a null array prints as null instead of throwing.
	 */
	@Override
	public String toString() {
		return "ShowItemBean [prizeId=" + prizeId + ", prizeName=" + prizeName
				+ ", issueNumber=" + issueNumber + ", luckyTime=" + luckyTime
				+ ", showLuckyTime=" + showLuckyTime
				+ ", showLuckyDescription=" + showLuckyDescription
				+ ", userName=" + userName + ", userTelephone="
				+ userTelephone + ", imgs=" + Arrays.toString(imgs) + "]";
	}

	
}
