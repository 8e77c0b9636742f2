/*
 * Wraps a single prize image URL; Prize keeps an array of these in its imgs field.
 */
package com.symevik.juhui.beans;

public class PicturePath {

	private String prizeImageNetUrl;

	public String getPrizeImageNetUrl() {
		return prizeImageNetUrl;
	}

	public void setPrizeImageNetUrl(String prizeImageNetUrl) {
		this.prizeImageNetUrl = prizeImageNetUrl;
	}

	@Override
	public String toString() {
		return "PicturePath [prizeImageNetUrl=" + prizeImageNetUrl + "]";
	}
	
	
	
	
	
}
