/*
 * Shows the user's collected items in one pull-to-refresh list that switches between three data
 * sets: ad products (collectType 0), coupons (1) and prize goods (2). Each type has its own list
 * and adapter; a tab button sets collectType, swaps the adapter and restarts at page 1. loadPage
 * builds the paged request with the stored credentials, requestCollectList picks the loader call
 * for the current type, and the per-type callback receives the load mode. A long press opens a
 * one-option dialog whose per-type listener receives the pressed position.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.CouponListAdapter;
import com.symevik.juhui.adapters.PrizeAdapter;
import com.symevik.juhui.adapters.ProductAdapter;
import com.symevik.juhui.beans.CouponListBean;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.ProductListLoader2;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏界面
 * 展示广告产品、优惠券、积分抽奖商品的收藏集合，上拉加载更多，长按取消收藏
 * 
 * 
 */
public class MyCollectActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, KwListView.OnKwRefreshListener
{
	private TextView backButton;// 返回按钮
	private TextView contentTitle;
	private TextView sendButton;
	
	/**
	 * The three type switches; the active one is coloured red and the other two black.
	 */
	private TextView adButton;
	private TextView luckyButton;
	private TextView couponButton;
	KwListView listView;
	Context context;
	
	ProductAdapter productAdapter;
	CouponListAdapter couponAdapter;
	PrizeAdapter prizeAdapter;
	
	String userId;
	String secretKey;
	
	/**
	 * These lists are handed to the adapters in initViews, and the callbacks for each collect type
	 * fill them.
	 */
	List<CouponListBean> coupons = new ArrayList<CouponListBean>();
	List<Prize> prizes = new ArrayList<Prize>();
	
	/**
	 * Starts at 0, so the first loadPage(1) from onCreate raises it to 1; any other mode resets it
	 * to 1.
	 */
	int pageNum = 0;
	List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();
	
	/**
	 * The only entry in the long-press dialog, so the listeners act on index 0 of this array.
	 */
	private String[] cancelOptions = {"取消收藏"};
	
	/**
	 * Selects which request, adapter, click target and long-press listener are used: 0 products, 1
	 * coupons, 2 prizes.
	 */
	int collectType = 0;	// default ad
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		// bindViews must come first because initViews uses every view it looks up.
		bindViews();
		initViews();
		
		loadFirstPage();
	}
	
	/**
	 * 关联布局控件
	 */
	private void bindViews() 
	{
		// 绑定布局上的控件
		backButton = (TextView) findViewById(R.id.tv_back);
		contentTitle = (TextView) findViewById(R.id.tv_content);
		sendButton = (TextView) findViewById(R.id.tv_send);
		
		adButton = (TextView) findViewById(R.id.tv_ad);
		luckyButton = (TextView) findViewById(R.id.tv_lucky);
		couponButton = (TextView) findViewById(R.id.tv_coupon);
		listView = (KwListView) findViewById(R.id.listView_list);
	}
	
	/**
	 * Uses mode 1, the load-more path; with pageNum still 0 this still fetches page 1.
	 */
	private void loadFirstPage()
	{
		loadPage(1);
	}
	
	/**
	 * Mode 1 moves to the next page and any other mode restarts at page 1, with ten items per
	 * page; the same mode is passed on to the callback. Example: onCreate requests page 1, then
	 * two onLoadMore calls request pages 2 and 3, and onRefresh goes back to 1.
	 */
	final void loadPage(int mode)
	{
		updatePageNum(mode);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("pageNum", "" + pageNum);
		params.put("pageCount", "10");
		
		requestCollectList(mode, params, 0);
	}
	
	/**
	 * Each request builds a new ProductListLoader2; coupons and prizes pass their collection
	 * endpoint paths, while products rely on the loader's own path. A collectType outside 0 to 2
	 * sends no request.
	 */
	private void requestCollectList(int mode, Map<String, String> params, int loadingFlag)
	{
		if (collectType == 0)
		{
			new ProductListLoader2(this.context, 1).loadProducts(params, new CollectProductCallback(this, mode));
		}
		if (collectType == 1)
		{
			new ProductListLoader2(this.context, 1).loadCoupons(params, "/coupon/getCollectCoupons", new CollectCouponCallback(this, mode));
		}
		if (collectType == 2)
		{
			new ProductListLoader2(this.context, 1).loadPrizes(params, "/prize/getCollectPrizes", new CollectPrizeCallback(this, mode));
		}
	}
	
	// 1 表示加载下一页，否则从第一页开始
	private void updatePageNum(int mode) 
	{
		// Example: pageNum 3 with mode 1 becomes 4; pageNum 3 with mode 0 becomes 1.
		if (1 == mode) 
		{
			pageNum++;
		} 
		else
		{
			pageNum = 1;
		}
	}
	
	private void initViews()
	{
		backButton.setTypeface(MyApplication.fontTypeface);
		contentTitle.setTypeface(MyApplication.fontTypeface);
		contentTitle.setText(getResources().getString(R.string.str_mycollection));
		sendButton.setVisibility(View.INVISIBLE);
		
		adButton.setTypeface(MyApplication.fontTypeface);
		luckyButton.setTypeface(MyApplication.fontTypeface);
		
		backButton.setOnClickListener(this);
		
		adButton.setOnClickListener(this);
		couponButton.setOnClickListener(this);
		luckyButton.setOnClickListener(this);
		
		// All three adapters are made once and reused whenever the type changes; the product
		// adapter is shown first to match the default collectType 0.
		productAdapter = new ProductAdapter(this, products);
		couponAdapter = new CouponListAdapter(this, coupons);
		prizeAdapter = new PrizeAdapter(this, prizes);
		listView.setAdapter(productAdapter);
		listView.setOnKwRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.tv_back:
			this.finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_ad:// 广告
			// collectType is set before loadPage(0) so the reload targets the new type, and paging
			// restarts at 1.
			collectType = 0;
			listView.setAdapter(productAdapter);
			adButton.setTextColor(getResources().getColor(R.color.color_red));
			luckyButton.setTextColor(getResources().getColor(R.color.color_black));
			couponButton.setTextColor(getResources().getColor(R.color.color_black));
			loadPage(0);
			break;
		case R.id.tv_lucky:// 积分商品
			collectType = 2;
			listView.setAdapter(prizeAdapter);
			adButton.setTextColor(getResources().getColor(R.color.color_black));
			luckyButton.setTextColor(getResources().getColor(R.color.color_red));
			couponButton.setTextColor(getResources().getColor(R.color.color_black));
			loadPage(0);
			break;
		case R.id.tv_coupon:
			collectType = 1;
			listView.setAdapter(couponAdapter);
			adButton.setTextColor(getResources().getColor(R.color.color_black));
			luckyButton.setTextColor(getResources().getColor(R.color.color_black));
			couponButton.setTextColor(getResources().getColor(R.color.color_red));
			loadPage(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Pull-down refresh reloads from page 1.
	 */
	@Override
	public void onRefresh() 
	{
		loadPage(0);
	}
	
	/**
	 * Scrolling past the end fetches the next page.
	 */
	@Override
	public void onLoadMore() 
	{
		loadPage(1);
	}
	
	/**
	 * The list position is reduced by 1 before indexing, so position 1 maps to element 0; product
	 * clicks open GeneralDetailActivity with the product id and an index extra of 10.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		Intent intent = new Intent();
		if (collectType == 0)
		{
			products.get(position-1).getProductType();
			intent.setClass(this.context, GeneralDetailActivity.class);
			intent.putExtra("productId", products.get(position-1).getProductId());
			intent.putExtra("index", 10);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
		if (collectType == 2)
		{
			// prizeType 0 opens FreeLuckyActivity and 1 opens ScoreLuckyActivity; the prize id is
			// sent as a string under PrizeId.
			int prizeType = prizes.get(position-1).getPrizeType();
			if (prizeType == 0)
			{
				intent.setClass(this.context, FreeLuckyActivity.class);
			}
			if (prizeType == 1)
			{
				intent.setClass(this.context, ScoreLuckyActivity.class);
			}
			intent.putExtra("PrizeId", "" + prizes.get(position-1).getPrizeId());
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
		
	}
	
	/**
	 * Passes the raw list position to the type's dialog listener; returning true consumes the long
	 * press so onItemClick does not also run.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) 
	{
		LogUtils.e("pp--", "pppppp" + position);
		
		if (collectType == 0)
		{
			DialogUtils.showListDia(this.context,
					cancelOptions,
					new RemoveProductCollectDialogListener(this, position));
		}
		if (collectType == 1)
		{
			DialogUtils.showListDia(this.context,
					cancelOptions,
					new RemoveCouponCollectDialogListener(this, position));
		}
		if (collectType == 2)
		{
			DialogUtils.showListDia(this.context,
					cancelOptions,
					new RemovePrizeCollectDialogListener(this, position));
		}
		return true;
	}
	
	/**
	 * Back finishes with the reverse slide animation; returning true reports every key-up as
	 * handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Paired with onPause so the analytics agent can time this screen.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
