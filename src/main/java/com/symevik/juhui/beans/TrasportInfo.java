/*
 * Wraps the list of TrasportBean records from one tracking query in data; toString prints each
 * record.
 */
package com.symevik.juhui.beans;

import java.util.List;

/**
 * 物流查询结果
 */
public class TrasportInfo {

	private List<TrasportBean> data;

	public List<TrasportBean> getData() {
		return data;
	}

	public void setData(List<TrasportBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "TrasportInfo [data=" + data + "]";
	}

}
