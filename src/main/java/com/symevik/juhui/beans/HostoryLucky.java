/*
 * A bean for one past draw: issue number, draw time in milliseconds, prize name, the winner's
 * name, phone and avatar URL, the winning number and how many times the winner took part. It only
 * stores and returns values, and toString prints them all.
 */
package com.symevik.juhui.beans;

/**
 * 往期揭晓
 */
public class HostoryLucky {

	/**
	 * A boxed Integer that reads as null when unset, while beginTime and notes are primitives that
	 * default to 0.
	 */
	private Integer issueNumber;

	/** 开奖时间 (毫秒) */
	private long beginTime;

	private String prizeName;

	/** 中奖用户 */
	private String userName;

	private String userTelephone;

	private String userAvatarUrl;

	/** 中奖号码 */
	private String drawNumber;

	/** 参与次数 */
	private int notes;

	public Integer getIssueNumber() {
		return issueNumber;
	}

	public void setIssueNumber(Integer issueNumber) {
		this.issueNumber = issueNumber;
	}

	/**
	 * Returns the stored milliseconds as they are, so a caller that builds a date needs a
	 * millisecond-based API such as new Date(long).
	 */
	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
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

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}

	public String getDrawNumber() {
		return drawNumber;
	}

	public void setDrawNumber(String drawNumber) {
		this.drawNumber = drawNumber;
	}

	public int getNotes() {
		return notes;
	}

	public void setNotes(int notes) {
		this.notes = notes;
	}

	@Override
	public String toString() {
		return "HostoryLucky [issueNumber=" + issueNumber + ", beginTime="
				+ beginTime + ", prizeName=" + prizeName + ", userName="
				+ userName + ", userTelephone=" + userTelephone
				+ ", userAvatarUrl=" + userAvatarUrl + ", drawNumber="
				+ drawNumber + ", notes=" + notes + "]";
	}

}
