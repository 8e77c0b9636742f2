/*
 * Offers static user operations. Each one pairs a handler that wraps the callback with a task that
 * performs the request on a new thread.
 */
package com.symevik.juhui.network;

import android.os.Handler;

import java.util.Map;

/**
 * 用户相关接口
 *
 */
public class UserApi {

	/**
	 * 提交完善信息
	 */
	public static void submitPerfectInformation(Map<String, String> params,
			final UserCallback callback) {
		// Created on the calling thread, whose Looper must exist; the callback will run there.
		final Handler handler = new UserInfoHandler2(callback);
		final Runnable task = new PerfectInfoTask(params, handler);
		new Thread(task).start();
	}

	/** 用户相关操作的回调 */
	public interface UserCallback {
		/** 成功 */
		void onSuccess(int result);

		/** 失败 */
		void onFailure(int errorCode);
	}
}
