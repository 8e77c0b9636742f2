/*
 * One tracking record of a shipment: the time and the text of that step, both as plain strings.
 * TrasportInfo keeps a list of them.
 */
package com.symevik.juhui.beans;

/**
 * 物流跟踪的一条记录
 */
public class TrasportBean {

	private String time;

	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public String toString() {
		return "TrasportBean [time=" + time + ", context=" + context + "]";
	}

}
