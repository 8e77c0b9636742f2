/*
 * Holds an int id that NotificationBean and other subclasses inherit as their local key.
 */
package com.symevik.juhui.beans;

/**
 * 本地数据库主键
 */
public class BaseClass {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
