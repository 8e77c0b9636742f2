/*
 * Entry point for the lucky-number screens. Each public method builds a fresh handler subclass
 * that wraps the caller's callback. It then builds a matching task that requests the base URL plus
 * path with the given params, and runs that task on a new thread. The task posts the response code
 * and data back through the handler. The handler decides success (code 200, plus a non-null array
 * for list calls) and invokes the callback on the handler's own thread. Nothing is shared between
 * calls, so several requests may run at once. HandlerLeak is suppressed because every handler here
 * is a named subclass.
 */
package com.symevik.juhui.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.symevik.juhui.beans.HostoryLucky;
import com.symevik.juhui.beans.MyLuckyBean;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.beans.ShowItemBean;

import java.util.List;
import java.util.Map;

/**
 * 幸运号码接口
 * 
 */
@SuppressLint("HandlerLeak")
public class LuckyApi {

	/**
	 * Both are set once by the constructor.
	 */
	private int type;
	private Context context;

	public LuckyApi(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/**
	 * 加载我的幸运
	 */
	public void loadMyLucky(Map<String, String> params, String path,
			final MyLuckyCallback callback) {

		// The handler is made with the no-argument Handler constructor, so it binds to the calling
		// thread's Looper. These methods therefore need a thread that has one, such as the main
		// thread, and callbacks run there.
		MyLuckyHandler handler = new MyLuckyHandler(this, callback);
		Runnable task = new MyLuckyFetchTask(this, path, params, handler);
		new Thread(task).start();

	}

	/**
	 * 加载奖品详情
	 */
	public void loadPrize(Map<String, String> params, String path,
			final PrizeCallback callback) {
		// Success here depends only on code 200. The raw data string is passed along with the
		// parsed Prize.
		final Handler handler = new PrizeHandler(this, callback);
		final Runnable task = new PrizeFetchTask(this, path, params, handler);
		new Thread(task).start();
	}

	/**
	 * 领取奖品
	 */
	public void collectPrize(Map<String, String> params, String path,
			final CollectResultCallback callback) {
		// onSuccess receives the server's isSuccess flag, or 0 when it could not be read.
		final Handler handler = new CollectResultHandler(this, callback);
		final Runnable task = new CollectPrizeTask(this, path, params, handler);
		new Thread(task).start();
	}

	/**
	 * 加载抽奖号码
	 */
	public void loadDrawNumber(Map<String, String> params, String path,
			final DrawNumberCallback callback) {
		// The draw number arrives as a string, which is "" if it is missing from a 200 reply.
		final Handler handler = new DrawNumberHandler2(this, callback);
		final Runnable task = new DrawNumberFetchTask(this, path, params,
				handler);
		new Thread(task).start();
	}

	/**
	 * 加载奖品列表
	 */
	public void loadPrizeList(Map<String, String> params, String path,
			final PrizeListCallback callback) {
		// List results require a parsable array: code 200 with no array yields onFailure(200).
		final Handler handler = new PrizeListHandler(this, callback);
		final Runnable task = new PrizeListFetchTask(this, path, params,
				handler);
		new Thread(task).start();
	}

	/**
	 * 加载历史记录
	 */
	public void loadLuckyHistory(Map<String, String> params, String path,
			final LuckyHistoryCallback callback) {
		// History calls get only the parsed list, not the raw data.
		final Handler handler = new HostoryLuckyHandler(this, callback);
		final Runnable task = new HostoryLuckyFetchTask(this, path, params,
				handler);
		new Thread(task).start();
	}

	/**
	 * 加载晒单
	 */
	public void loadShowItems(Map<String, String> params, String path,
			final ShowItemCallback callback) {
		// The bodyData passed to onSuccess is the raw JSON array text, in addition to the parsed
		// items.
		final Handler handler = new ShowItemHandler(this, callback);
		final Runnable task = new ShowItemFetchTask(this, path, params, handler);
		new Thread(task).start();
	}

	/** 领取奖品回调 */
	public interface CollectResultCallback {
		/** 成功 */
		void onSuccess(int isSuccess);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/** 加载我的幸运的回调 */
	public interface MyLuckyCallback {
		/** 成功 */
		void onSuccess(List<MyLuckyBean> luckies);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/** 奖品的回调 */
	public interface PrizeCallback {
		/** 成功 */
		void onSuccess(Prize prize, String data);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/** 奖品列表回调 */
	public interface PrizeListCallback {
		/** 成功 */
		void onSuccess(List<Prize> prizes, String data);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/** 抽奖号码回调 */
	public interface DrawNumberCallback {
		/** 成功 */
		void onSuccess(String drawNumber);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/** 历史记录回调 */
	public interface LuckyHistoryCallback {
		/** 成功 */
		void onSuccess(List<HostoryLucky> luckies);

		/** 失败 */
		void onFailure(int errorCode);
	}

	/** 晒单回调 */
	public interface ShowItemCallback {
		/** 成功 */
		void onSuccess(List<ShowItemBean> items, String bodyData);

		/** 失败 */
		void onFailure(int errorCode);
	}
}
