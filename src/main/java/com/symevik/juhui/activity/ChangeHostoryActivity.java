/*
 * Shows the user's exchange orders as a paged list in a KwListView. Pull-to-refresh and load-more
 * both go through loadPage, which updates the shared pageNum and sends /listOrders through
 * GoodsLoader. The ChangeHistoryCallback gets the mode so it can tell a reload from an added page.
 * While the screen is resumed, a "com.symevik.juhui.deal.RefreshView" broadcast with needRefresh
 * set reloads the list from page 1. The two tabs only change their own styling.
 */
package com.symevik.juhui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.DealingGoodAdapter;
import com.symevik.juhui.beans.DealingGood;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.GoodsLoader;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeHostoryActivity extends Activity implements View.OnClickListener,
		KwListView.OnKwRefreshListener {
	private TextView backView, contentView, hostoryTab, completeTab;
	private ImageView collectView, shareView;
	private String userId, secretKey;
	KwListView listView;
	DealingGoodAdapter adapter;
	Context context;
	private MyReceiver_refresh refreshReceiver;
	/**
	 * The adapter is built on this same list instance.
	 */
	List<DealingGood> dealingGoods = new ArrayList<DealingGood>();
	/**
	 * pageNum starts at 0, so the first loadPage(1) asks for page 1. Each load-more then asks for
	 * 2, 3 and so on, and a refresh resets it to 1.
	 */
	int pageNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_hostory);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get(
				"sk");
		bindViews();
		setupViews();
		adapter = new DealingGoodAdapter(context, dealingGoods);
		listView.setAdapter(adapter);
		listView.setOnKwRefreshListener(this);
		// The first load uses mode 1. With pageNum at 0 this requests page 1, and the callback
		// treats it as a load-more.
		loadFirstPage();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		hostoryTab = (TextView) findViewById(R.id.tv_change_hostory);
		completeTab = (TextView) findViewById(R.id.tv_change_complete);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
		listView = (KwListView) findViewById(R.id.listView_Good_hostory);
	}

	private void loadFirstPage() {
		loadPage(1);
	}

	private void loadPage(int mode) {
		updatePageNum(mode);
		Map<String, String> params = new HashMap<String, String>();
		// Credentials are only sent when stored and non-empty; otherwise the key is left out of
		// the request.
		if (userId != null && userId.length() != 0) {
			params.put("userId", userId);
		}
		if (secretKey != null && secretKey.length() != 0) {
			params.put("secretKey", secretKey);
		}
		params.put("pageNum", pageNum + "");
		// Each page asks for ApiConstants.PAGE_SIZE rows.
		params.put("pageCount", ApiConstants.PAGE_SIZE + "");
		// mode goes to the callback so it can tell a refresh (0) from a load-more (1).
		requestOrders(mode, params, 0);
	}

	private void requestOrders(final int mode,
			Map<String, String> params, int flag) {
		GoodsLoader loader = new GoodsLoader(context);
		// A new GoodsLoader is made for each request, and each callback carries the mode of its
		// own request.
		loader.fetchDealingGoods(params, "/listOrders",
				new ChangeHistoryCallback(this, mode));
	}

	// 1 moves on to the next page, anything else starts again from page 1
	private void updatePageNum(int mode) {
		// pageNum is changed before the request is built, so the value sent is the page being
		// asked for.
		if (1 == mode) {
			pageNum++;
		} else {
			pageNum = 1;
		}
	}

	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		contentView.setText("兑换记录");
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(this);
		hostoryTab.setOnClickListener(this);
		completeTab.setOnClickListener(this);
	}

	/**
	 * The lint suppression covers View.setBackground, which needs API level 16.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_change_hostory:
			// Choosing a tab only swaps text colors and backgrounds; no request is made and the
			// list is unchanged.
			hostoryTab.setTextColor(getResources().getColor(R.color.color_red));
			completeTab.setTextColor(getResources().getColor(
					R.color.color_white));
			hostoryTab.setBackground(getResources().getDrawable(
					R.drawable.shape_left_button02));
			completeTab.setBackground(getResources().getDrawable(
					R.drawable.shape_right_button01));

			break;
		case R.id.tv_change_complete:
			hostoryTab.setTextColor(getResources().getColor(
					R.color.color_white));
			completeTab.setTextColor(getResources()
					.getColor(R.color.color_red));
			hostoryTab.setBackground(getResources().getDrawable(
					R.drawable.shape_left_button01));
			completeTab.setBackground(getResources().getDrawable(
					R.drawable.shape_right_button02));
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		loadPage(1);
	}

	@Override
	protected void onResume() {
		// The receiver is registered in onResume and unregistered in onPause, so refresh
		// broadcasts are handled only while this screen is in the foreground.
		refreshReceiver = new MyReceiver_refresh();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.symevik.juhui.deal.RefreshView");
		context.registerReceiver(refreshReceiver, filter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		context.unregisterReceiver(refreshReceiver);
		super.onPause();
	}

	public class MyReceiver_refresh extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra counts as false and is ignored.
			boolean needRefresh = intent
					.getBooleanExtra("needRefresh", false);
			if (needRefresh) {
				// Mode 0 resets pageNum to 1 and reloads from the start.
				loadPage(0);
			}
		}
	}
}
