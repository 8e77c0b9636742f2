/*
 * Detail page for a home design product that fills in the BaseDetailActivity hooks. showCache
 * shows a cached RerurnAdvertVo immediately. loadDetail asks HomeDataLoaderAlt for fresh data and
 * RecommendLoader for recommendations, and each answers through its own listener holding this
 * activity. The collected flag picks which collect endpoint toggleCollect posts to. answer sends
 * quiz results to BalanceLoader, and claimShareReward follows a completed share post with a
 * request to ProductShareLoader.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.network.HomeDataLoaderAlt;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.network.RecommendLoader;

import customviews.MyListView;

import java.util.Map;

/**
 * Detail of a home design product, opened from HomeDesignListActivity.
 */
public class HomeDesignDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo productAdvert;
	/** 缓存中的详情是否已显示 */
	boolean contentLoaded;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 答题与分享的状态图标 */
	ImageView statusIcon;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, useAble, shareAble;
	/** 答题按钮 */
	Button answerButton;
	/** 推荐列表 */
	RecommendListAdapter adapter;
	MyListView listView;

	@Override
	void findViews() {
		collectIcon = (ImageView) findViewById(R.id.collect);
		statusIcon = (ImageView) findViewById(R.id.img_detail_state);
		answerButton = (Button) findViewById(R.id.btn_answer);
		listView = (MyListView) findViewById(R.id.lv_recommend);
		listView.setOnItemClickListener(new HomeDesignDetailItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// Stored before the helper calls, since bindProductDetail, initShareSdk and
		// addQuestionViews all use productAdvert.
		productAdvert = detail;
		bindProductDetail();
		initShareSdk();
		addQuestionViews();
		// Becomes true only after the cached product is fully displayed.
		contentLoaded = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// The advert and recommendation requests are not chained, so either listener may fire
		// first.
		new HomeDataLoaderAlt(context, 1).fetchAd(params, new HomeDesignDetailAdvertListener(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new HomeDesignDetailRecommendListener(this));
	}

	void bindProductDetail() {
		// Only the value 1 counts as true; a field of 0, 2 or anything else leaves the flag false.
		collected = productAdvert.getIsCollect() == 1;
		useAble = productAdvert.getIsUseAble() == 1;
		shareAble = productAdvert.getIsShareAble() == 1;
		showProduct(productAdvert);
	}

	void initShareSdk() {
		setupShare(productAdvert);
	}

	void addQuestionViews() {
		buildQuiz(productAdvert);
	}

	@Override
	void toggleCollect() {
		// When collected is true the removal endpoint is posted, otherwise the add endpoint, each
		// with its own listener.
		if (collected) {
			submitCollect("/product/removeCollectProduct", new HomeDesignDetailCancelCollectListener(this));
		} else {
			submitCollect("/product/collectProduct", new HomeDesignDetailCollectListener(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		// BalanceLoader handles the answer parameters, and HomeDesignDetailPrizeListener receives
		// the outcome.
		new BalanceLoader(context).loadBalance(params, new HomeDesignDetailPrizeListener(this));
	}

	@Override
	void share() {
		postShare(new HomeDesignDetailShareCompleteListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// The claim reuses detailParams, so it refers to the same product the page shows.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new HomeDesignDetailPointsListener(this));
	}
}
