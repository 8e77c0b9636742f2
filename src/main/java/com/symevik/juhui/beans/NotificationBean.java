/*
 * Pairs a notification type with its count, adding both to the id inherited from BaseClass.
 */
package com.symevik.juhui.beans;

/**
 * 通知数量 (type 0/1/2)
 */
public class NotificationBean extends BaseClass {

	private int type;

	private int num;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
