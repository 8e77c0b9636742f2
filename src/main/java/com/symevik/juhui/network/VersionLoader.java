/*
 * Checks the app version. loadVersion builds a VersionHandler around the callback and runs a
 * VersionCheckTask with the params on a new thread. The handler later parses the reply into
 * VersionInfo and calls onSuccess, or calls onError with the message code. VersionInfo carries the
 * parsed fields and VersionCallback receives the result.
 */
package com.symevik.juhui.network;

import java.util.Map;

public class VersionLoader {

	public static void loadVersion(Map<String, String> params,
			VersionCallback callback) {
		// The handler is built on the caller's thread, so it binds to that thread's Looper and the
		// callback runs there; calling loadVersion from a thread without a Looper throws.
		VersionHandler handler = new VersionHandler(callback);
		new Thread(new VersionCheckTask(params, handler)).start();
	}

	public class VersionInfo {
		private String name;
		private String code;
		private String imageUrl;
		private int type;
		private int count;
		private String address;
		private String phone;
		private String remark;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

	}

	public interface VersionCallback {
		void onSuccess(VersionInfo response);

		void onError(int error);
	}
}
