/*
 * Describes one prize draw, combining prize text and images, issue number and timing, draw rules,
 * draw outcome with the winner's contact details, and per-user flags. Every field is a reference
 * type, so any of them can be null until set. toString renders the imgs array by content through
 * Arrays.toString.
 */
package com.symevik.juhui.beans;

import java.util.Arrays;

public class Prize {

	/**
	 * prizeId is a Long here, while MyLuckyBean.setPrizeId takes a primitive long; passing this
	 * value there unboxes it and throws NullPointerException when it is null.
	 */
	private Long prizeId;   
	
	private String prizeName;
	
	private String prizeTitle;
	
	private String prizeDescription;
	
	private Integer issueNumber;  //期号
	
	/**
	 * beginTime and endTime are nullable Longs and the class does not check that begin precedes
	 * end, so any comparison must handle null first.
	 */
	private Long beginTime;       //开始时间
	
	private Long endTime;         //结束时间
	
	/**
	 * drawNeedScore, drawPrizeCount and drawPrizeRestrict have no range checks here, so zero or
	 * negative values pass through unchanged.
	 */
	private Integer drawNeedScore;
	
	private Integer prizeType;
	
	private Integer drawPrizeCount;
	
	private Integer drawPrizeRestrict;
	
	/**
	 * prizeImgPath holds one path while imgs holds an array of PicturePath URLs; the bean keeps
	 * the two independently.
	 */
	private String prizeImgPath;
	
	/**
	 * isDrawd, prizeState, isShowLucky and isCollect are Integer codes whose values are not
	 * defined here; compare them with equals, since == on Integers outside -128 to 127 compares
	 * object identity.
	 */
	private Integer isDrawd;
	
	private PicturePath[] imgs;
	
	private Integer prizeState;  //开奖状态
	
	private String	 drawNumber;  //幸运号
	
	private String 		userName;			

	private String 		userTelephone;
	
	private Integer 	isShowLucky;
	
	private Integer   isCollect;

	public Integer getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(Integer isCollect) {
		this.isCollect = isCollect;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public Integer getIsShowLucky() {
		return isShowLucky;
	}

	public void setIsShowLucky(Integer isShowLucky) {
		this.isShowLucky = isShowLucky;
	}

	public Long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(Long prizeId) {
		this.prizeId = prizeId;
	}

	public String getPrizeTitle() {
		return prizeTitle;
	}

	public void setPrizeTitle(String prizeTitle) {
		this.prizeTitle = prizeTitle;
	}

	public String getPrizeDescription() {
		return prizeDescription;
	}

	public void setPrizeDescription(String prizeDescription) {
		this.prizeDescription = prizeDescription;
	}

	public Integer getIssueNumber() {
		return issueNumber;
	}

	public void setIssueNumber(Integer issueNumber) {
		this.issueNumber = issueNumber;
	}

	public Long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Long beginTime) {
		this.beginTime = beginTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Integer getDrawNeedScore() {
		return drawNeedScore;
	}

	public void setDrawNeedScore(Integer drawNeedScore) {
		this.drawNeedScore = drawNeedScore;
	}

	public Integer getPrizeType() {
		return prizeType;
	}

	public void setPrizeType(Integer prizeType) {
		this.prizeType = prizeType;
	}

	public Integer getDrawPrizeCount() {
		return drawPrizeCount;
	}

	public void setDrawPrizeCount(Integer drawPrizeCount) {
		this.drawPrizeCount = drawPrizeCount;
	}

	public Integer getDrawPrizeRestrict() {
		return drawPrizeRestrict;
	}

	public void setDrawPrizeRestrict(Integer drawPrizeRestrict) {
		this.drawPrizeRestrict = drawPrizeRestrict;
	}

	public String getPrizeImgPath() {
		return prizeImgPath;
	}

	public void setPrizeImgPath(String prizeImgPath) {
		this.prizeImgPath = prizeImgPath;
	}

	public Integer getIsDrawd() {
		return isDrawd;
	}

	public void setIsDrawd(Integer isDrawd) {
		this.isDrawd = isDrawd;
	}


	/**
	 * The imgs getter and setter pass the same array through without copying, so edits to its
	 * elements show through this bean.
	 */
	public PicturePath[] getImgs() {
		return imgs;
	}

	public void setImgs(PicturePath[] imgs) {
		this.imgs = imgs;
	}

	public Integer getPrizeState() {
		return prizeState;
	}

	public void setPrizeState(Integer prizeState) {
		this.prizeState = prizeState;
	}

	public String getDrawNumber() {
		return drawNumber;
	}

	public void setDrawNumber(String drawNumber) {
		this.drawNumber = drawNumber;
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


	@Override
	public String toString() {
		// Fields print in declaration order, and the output includes userName and userTelephone,
		// so logging this object writes the winner's name and phone number into the log.
		return "Prize [prizeId=" + prizeId + ", prizeName=" + prizeName
				+ ", prizeTitle=" + prizeTitle + ", prizeDescription="
				+ prizeDescription + ", issueNumber=" + issueNumber
				+ ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", drawNeedScore=" + drawNeedScore + ", prizeType="
				+ prizeType + ", drawPrizeCount=" + drawPrizeCount
				+ ", drawPrizeRestrict=" + drawPrizeRestrict
				+ ", prizeImgPath=" + prizeImgPath + ", isDrawd=" + isDrawd
				+ ", imgs=" + Arrays.toString(imgs) + ", prizeState="
				+ prizeState + ", drawNumber=" + drawNumber + ", userName="
				+ userName + ", userTelephone=" + userTelephone
				+ ", isShowLucky=" + isShowLucky + ", isCollect=" + isCollect
				+ "]";
	}

	
	

	
}
