/*
 * A row of the region table holding a region's id, its parent's id and its name, all as strings.
 * AppHost.logIn looks a city up by region_id, then stores its parent id, its own id and its name.
 */
package com.symevik.juhui.beans;

/**
 * 省市区 (address.db)
 */
public class ZHLocationTable {

	private String region_id;

	/** 省为 "0" */
	private String parent_id;

	private String region_name;

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	@Override
	public String toString() {
		return "ZHLocationTable [region_id=" + region_id + ", parent_id="
				+ parent_id + ", region_name=" + region_name + "]";
	}

}
