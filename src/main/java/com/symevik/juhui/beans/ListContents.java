/*
 * Pairs a list-item ID with its text; under JavaBeans naming the accessors get_id and
 * getContent_strings give the property names _id and content_strings.
 */
package com.symevik.juhui.beans;

/**
 * 广告推广列表
 * 
 */
public class ListContents {

	/** 编号ID 区分列表中哪一项 **/
	private String _id;

	/**
	 * 文字描述
	 */
	private String content_strings;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getContent_strings() {
		return content_strings;
	}

	public void setContent_strings(String content_strings) {
		this.content_strings = content_strings;
	}

	@Override
	public String toString() {
		return "ListContents [_id=" + _id + ", content_strings="
				+ content_strings + "]";
	}

}
