/*
 * Nothing reads the stored values, so none of them changes any behaviour.
 */
package com.baidu.location;

/**
 * Plain stand-in for the Baidu location options: the setters keep what they are given.
 */
public class LocationClientOption {
	boolean openGps;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
