/*
 * Fills the hooks of BaseDetailActivity for a stylish man product. showCache keeps the detail in
 * productDetail, then binds its flags, prepares sharing and builds the questions, and only then
 * sets loaded. loadDetail fires the product request through ProductLoaderV3 with 1 and the
 * recommendation request separately. The collected flag decides the collect endpoint. Quiz answers
 * go to BalanceLoader. A finished share post leads to claimShareReward.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.network.RecommendLoader;

import customviews.MyListView;

import java.util.Map;

/**
 * Detail of a stylish man product, opened from StylishManListActivity.
 */
public class StylishManDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo productDetail;
	/** 缓存中的详情是否已显示 */
	boolean loaded;
	/** 收藏图标 */
	ImageView collectView;
	/** 答题与分享的状态图标 */
	ImageView statusView;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, useable, shareable;
	/** 答题按钮 */
	Button useButton;
	/** 推荐列表 */
	RecommendListAdapter stylishAdapter;
	MyListView listView;

	@Override
	void findViews() {
		collectView = (ImageView) findViewById(R.id.collect);
		statusView = (ImageView) findViewById(R.id.img_detail_state);
		useButton = (Button) findViewById(R.id.btn_answer);
		listView = (MyListView) findViewById(R.id.lv_recommend);
		listView.setOnItemClickListener(new StylishManItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// The three steps after this read productDetail, so it is assigned first, and loaded is
		// set only after they finish.
		productDetail = detail;
		bindProduct();
		initShare();
		buildQuestions();
		loaded = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// The product and recommendation requests are independent, and their listeners can run in
		// either order.
		new ProductLoaderV3(context, 1).loadAdvert(params, new StylishManAdvertCallback(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new StylishManRecommendListener(this));
	}

	void bindProduct() {
		// The server flags count as true only when equal to 1. An isUseAble of 0, for example,
		// leaves useable false.
		collected = productDetail.getIsCollect() == 1;
		useable = productDetail.getIsUseAble() == 1;
		shareable = productDetail.getIsShareAble() == 1;
		showProduct(productDetail);
	}

	void initShare() {
		setupShare(productDetail);
	}

	void buildQuestions() {
		buildQuiz(productDetail);
	}

	@Override
	void toggleCollect() {
		if (collected) {
			// When collected is true the remove endpoint is called, otherwise the collect one, so
			// each tap asks for the opposite state.
			submitCollect("/product/removeCollectProduct", new StylishManUncollectCallback(this));
		} else {
			submitCollect("/product/collectProduct", new StylishManCollectCallback(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		new BalanceLoader(context).loadBalance(params, new StylishManPrizeCallback(this));
	}

	@Override
	void share() {
		postShare(new StylishManShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// The share reward request is built from detailParams of the base activity.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new StylishManShareRewardListener(this));
	}
}
