/*
 * Fills the hooks of BaseDetailActivity for a specialty product. showCache stores a detail, then
 * binds it, sets up sharing and builds the quiz before marking it shown. loadDetail starts two
 * independent requests: the product through ProductLoaderV3 with 1, and the recommendations. The
 * collected flag decides which collect endpoint toggleCollect calls. Answers go through
 * BalanceLoader, and claimShareReward follows a completed share post.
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
 * Detail of a specialty product, opened from SpecialtyListActivity.
 */
public class SpecialtyDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo productInfo;
	/** 缓存中的详情是否已显示 */
	boolean dataLoaded;
	/** 收藏图标 */
	ImageView collectButton;
	/** 答题与分享的状态图标 */
	ImageView answerStatusImage;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, useAble, shareAble;
	/** 答题按钮 */
	Button answerButton;
	/** 推荐列表 */
	RecommendListAdapter listAdapter;
	MyListView itemListView;

	@Override
	void findViews() {
		collectButton = (ImageView) findViewById(R.id.collect);
		answerStatusImage = (ImageView) findViewById(R.id.img_detail_state);
		answerButton = (Button) findViewById(R.id.btn_answer);
		itemListView = (MyListView) findViewById(R.id.lv_recommend);
		itemListView.setOnItemClickListener(new SpecialtyItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// productInfo has to be set first because the next three steps read it. dataLoaded is
		// raised only after all three have run.
		productInfo = detail;
		bindProductInfo();
		initShareSdk();
		buildQuestionViews();
		dataLoaded = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// The two requests do not wait for each other, so either listener may run first.
		new ProductLoaderV3(context, 1).loadAdvert(params, new SpecialtyAdvertListener(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new SpecialtyRecommendListener(this));
	}

	void bindProductInfo() {
		// Each flag is true only for the value 1. For example, getIsCollect of 0 or 2 means not
		// collected.
		collected = productInfo.getIsCollect() == 1;
		useAble = productInfo.getIsUseAble() == 1;
		shareAble = productInfo.getIsShareAble() == 1;
		showProduct(productInfo);
	}

	void initShareSdk() {
		setupShare(productInfo);
	}

	void buildQuestionViews() {
		buildQuiz(productInfo);
	}

	@Override
	void toggleCollect() {
		if (collected) {
			// The current collected value picks the endpoint, so each tap sends the request
			// opposite to the state last bound.
			submitCollect("/product/removeCollectProduct", new SpecialtyCollectRemoveListener(this));
		} else {
			submitCollect("/product/collectProduct", new SpecialtyCollectAddListener(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		new BalanceLoader(context).loadBalance(params, new SpecialtyPrizeListener(this));
	}

	@Override
	void share() {
		postShare(new SpecialtyShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// detailParams supplies the same parameters the base uses for this product.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new SpecialtyShareScoreListener(this));
	}
}
