/*
 * Shows the score balance and a paged grid of credit goods. userId and secretKey are read only in
 * onCreate, so isLoggedIn reflects what was stored when the screen was created. The balance is
 * fetched on every resume. The goods list is driven by pageNum, which refreshGoods resets and
 * loadNextPage advances. requestGoods sends that page number with a page size of 10 and a mode.
 * GoodsListHandler uses the mode to replace or extend the shared goods list.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.GoodGridAdapter;
import com.symevik.juhui.beans.Good;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.GoodsLoader;
import com.symevik.juhui.network.ScoreBalanceLoader;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城
 * 
 * Tab 2 of the main screen: the score balance and the credit goods, ten per page. Pull down
 * reloads page 1, pull up loads the next page.
 */
public class ScoreMarketActivity extends Activity implements View.OnClickListener {
	Context activityContext;
	TextView scoreText;
	PullToRefreshGridView goodsGrid;
	GoodGridAdapter goodsAdapter;
	List<Good> goods = new ArrayList<Good>();
	private TextView backView, titleView, historyView, scorePreText, loginView;
	private ImageView collectView, shareView;
	private String userId, secretKey;
	/**
	 * Starts at 0 so that the first loadNextPage call requests page 1.
	 */
	int pageNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_market);
		activityContext = this;
		userId = (String) SharePreferencesUtil.Read(activityContext, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(activityContext, "ScretKey").get("sk");
		bindViews();
		setupViews();
		// The adapter is built on the same goods list instance the handlers work with.
		goodsAdapter = new GoodGridAdapter(activityContext, goods);
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(new MarketItemClickListener(this));
		goodsGrid.setOnRefreshListener(new MarketRefreshListener(this));
		// With pageNum at 0, this first call asks for page 1 in append mode, into the still empty
		// list.
		loadNextPage();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		historyView = (TextView) findViewById(R.id.tv_send);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
		scorePreText = (TextView) findViewById(R.id.tv_market_score_pre);
		scoreText = (TextView) findViewById(R.id.tv_market_score);
		loginView = (TextView) findViewById(R.id.tv_market_login);
		goodsGrid = (PullToRefreshGridView) findViewById(R.id.gv_market_goods);
	}

	private void setupViews() {
		backView.setVisibility(View.INVISIBLE);
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_score_market));
		historyView.setTypeface(MyApplication.fontTypeface);
		historyView.setText(getResources().getString(R.string.str_change_history));
		scorePreText.setTypeface(MyApplication.fontTypeface);
		scoreText.setTypeface(MyApplication.fontTypeface);
		loginView.setTypeface(MyApplication.fontTypeface);
		historyView.setOnClickListener(this);
		loginView.setOnClickListener(new MarketLoginClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// 兑换记录
		if (isLoggedIn()) {
			// A logged-in user opens the exchange history with a slide animation. Otherwise the
			// login screen opens with no custom transition.
			startActivity(new Intent(activityContext, ChangeHostoryActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		} else {
			startActivity(new Intent(activityContext, LoginActivity.class));
		}
	}

	/**
	 * Both values must be non-null and non-blank after trimming. For example, a userId of "  "
	 * counts as logged out.
	 */
	private boolean isLoggedIn() {
		return userId != null && userId.trim().length() != 0
				&& secretKey != null && secretKey.trim().length() != 0;
	}

	/**
	 * 刷新积分
	 */
	private void refreshScore() {
		if (isLoggedIn()) {
			// The login link is hidden only when credentials exist; the balance text is then
			// filled by MarketScoreHandler.
			loginView.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			new ScoreBalanceLoader(activityContext).fetchScoreBalance(params,
					new MarketScoreHandler(this));
		} else {
			// Without credentials no request is made. The balance reads 未登录 and the login link is
			// shown.
			scoreText.setText("未登录");
			loginView.setVisibility(View.VISIBLE);
		}
	}

	void refreshGoods() {
		// A pull-down resets to page 1 with mode 0, so the next pull-up asks for page 2.
		pageNum = 1;
		requestGoods(0);
	}

	void loadNextPage() {
		// The counter advances before the request. After page 3 has loaded, the next call asks for
		// page 4.
		pageNum++;
		requestGoods(1);
	}

	// 0 replaces the list, 1 appends the page
	private void requestGoods(int mode) {
		Map<String, String> params = new HashMap<String, String>();
		// Credentials are added only when present, so the goods list also loads for a logged-out
		// user.
		if (isLoggedIn()) {
			params.put("userId", userId);
			params.put("secretKey", secretKey);
		}
		// pageNum is sent as text, for example "2".
		params.put("pageNum", "" + pageNum);
		params.put("pageCount", "10");
		new GoodsLoader(activityContext).fetchGoodsList(params, "/listCreditGoods",
				new GoodsListHandler(this, mode));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page is tracked as "MainScreen" between onPageStart and onPageEnd.
		MobclickAgent.onPageStart("MainScreen");
		// Refreshing here makes the balance update when the user returns from another screen.
		refreshScore();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
