/*
 * Pairs a list-item ID with the RerurnAdvertVo holding that item's promotion detail; toString
 * prints the nested object through RerurnAdvertVo.toString.
 */
package com.symevik.juhui.beans;

/**
 * 广告推广详情列表
 * 
 */
public class ListContentDetails {

	/** 编号ID 区分列表中哪一项 **/
	private String _id;

	/**
	 * 推广详情
	 */
	private RerurnAdvertVo rav;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public RerurnAdvertVo getRav() {
		return rav;
	}

	public void setRav(RerurnAdvertVo rav) {
		this.rav = rav;
	}

	@Override
	public String toString() {
		return "ListContentDetails [_id=" + _id + ", rav=" + rav + "]";
	}

}
