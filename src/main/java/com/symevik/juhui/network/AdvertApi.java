/*
 * Runs product-list and advert requests in the background. Each call pairs a new handler holding
 * the caller's callback with a runnable task that gets this API, the parameters and that handler.
 * The task then runs on a thread of its own, and results reach the caller only through the
 * callback held by the handler.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

/**
 * 广告接口
 * 
 */
public class AdvertApi {
	/**
	 * Set once by the constructor together with the context.
	 */
	private int type;

	public AdvertApi(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	Context context;

	/**
	 * 加载商品信息
	 */
	public void loadProducts(Map<String, String> params, String path,
			final ProductListCallback callback) {

		// The handler is created before the task because the task needs it to deliver its result.
		// Each call starts a separate thread and shares nothing with other calls.
		ProductsHandler handler = new ProductsHandler(this, callback);
		Runnable task = new ArrayFetchTask(this, path, params, handler);
		new Thread(task).start();

	}

	/** 商品列表的回调 */
	public interface ProductListCallback {
		/** 成功 */
		void onSuccess(List<RerurnProductVo> products, String data);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/**
	 * 加载广告
	 */
	public void loadAdvert(Map<String, String> params,
			final AdvertCallback advertCallback) {
		// Same pairing as loadProducts, except that no path is passed to the advert task.
		AdvertHandler4 handler = new AdvertHandler4(this, advertCallback);
		Runnable task = new AdvertTask2(this, params, handler);
		new Thread(task).start();
	}

	/** 广告消息的回调 */
	public interface AdvertCallback {
		/** 成功 */
		void onSuccess(RerurnAdvertVo advertVo, String data);

		/** 失败 */
		void onFailure(int errorCode);
	}

}
