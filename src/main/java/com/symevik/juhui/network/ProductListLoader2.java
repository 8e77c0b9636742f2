/*
 * Entry point for three list requests. Each call builds a fresh handler on the calling thread and
 * starts a new thread running the matching task, so calls are independent and their callbacks
 * arrive in completion order, not call order. Products use a fixed endpoint, while prizes and
 * coupons take a path that is appended to BASE_URL.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.CouponListBean;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.beans.RerurnProductVo;

import java.util.List;
import java.util.Map;

public class ProductListLoader2 {

	private Context context;
	private int type;

	public ProductListLoader2(Context context,int type) {

		this.context = context;
		this.type=type;
	}

	/**
	 * 加载列表
	 */
	public void loadProducts(Map<String, String> params,
			ProductCallback callback) {

		// The handler must be created here, on a thread with a Looper, because results are
		// delivered to that thread.
		ProductHandler productHandler = new ProductHandler(this, callback);
		new Thread(new CollectProductsTask(this, params, productHandler)).start();
	}

	/**
	 * 抽奖列表
	 */
	public void loadPrizes(Map<String,String> params,String path,
			PrizeCallback callback) {
		
		PrizeHandler2 prizeHandler = new PrizeHandler2(this, callback);
		new Thread(new ProductListTask3(this,path,params, prizeHandler)).start();
	}
	
	/**
	 * 抵扣券列表
	 */
	public void loadCoupons(Map<String,String> params,String path,
			CouponCallback callback) {
		
		CouponHandler couponHandler = new CouponHandler(this, callback);
		new Thread(new CouponListTask(this,path,params, couponHandler)).start();
	}


	
	public interface ProductCallback {
		void onSuccess(List<RerurnProductVo> response,String jsStr);
		void onError(int error);
	}
	
	public interface PrizeCallback {
		void onSuccess(List<Prize> response,String jsStr);
		void onError(int error);
	}
	
	public interface CouponCallback{
		void onSuccess(List<CouponListBean> response,String jsStr);
		void onError(int error);
	}


}
