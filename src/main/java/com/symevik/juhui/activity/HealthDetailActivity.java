/*
 * Detail page for a health product, built on the same BaseDetailActivity hooks as the other detail
 * screens. showCache draws a cached RerurnAdvertVo right away. loadDetail fetches fresh data
 * through HomeDataLoader.fetchAd and recommendations through RecommendLoader, with each reply
 * going to a listener that holds this activity. isCollected chooses between the collect and
 * uncollect endpoints. Quiz answers go to BalanceLoader, and claimShareReward claims the share
 * reward after a finished share post.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.network.HomeDataLoader;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.network.RecommendLoader;

import customviews.MyListView;

import java.util.Map;

/**
 * Detail of a health product, opened from HealthListActivity.
 */
public class HealthDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo productInfo;
	/** 缓存中的详情是否已显示 */
	boolean hasLocalCache;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 答题与分享的状态图标 */
	ImageView statusIcon;
	/** 是否已收藏，已答题，已分享 */
	boolean isCollected, isUseAble, isShareAble;
	/** 答题按钮 */
	Button commitButton;
	/** 推荐列表 */
	RecommendListAdapter listAdapter;
	MyListView listView;

	@Override
	void findViews() {
		collectIcon = (ImageView) findViewById(R.id.collect);
		statusIcon = (ImageView) findViewById(R.id.img_detail_state);
		commitButton = (Button) findViewById(R.id.btn_answer);
		listView = (MyListView) findViewById(R.id.lv_recommend);
		listView.setOnItemClickListener(new HealthDetailItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// Assigned first, because showProductInfo, initShareSdks and addQuestionViews all read
		// productInfo.
		productInfo = detail;
		showProductInfo();
		initShareSdks();
		addQuestionViews();
		// Raised only after all three build steps have run on the cached data.
		hasLocalCache = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// The detail and recommendation requests run side by side, and their replies may come back
		// in any order.
		new HomeDataLoader(context, 1).fetchAd(params, new HealthDetailAdCallback(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new HealthDetailRecommendListener(this));
	}

	void showProductInfo() {
		// A flag is true only when its field is exactly 1; a 0 or any other value leaves it false.
		isCollected = productInfo.getIsCollect() == 1;
		isUseAble = productInfo.getIsUseAble() == 1;
		isShareAble = productInfo.getIsShareAble() == 1;
		showProduct(productInfo);
	}

	void initShareSdks() {
		setupShare(productInfo);
	}

	void addQuestionViews() {
		buildQuiz(productInfo);
	}

	@Override
	void toggleCollect() {
		// The endpoint follows isCollected as it stands now, with a separate listener for each
		// direction.
		if (isCollected) {
			submitCollect("/product/removeCollectProduct", new HealthDetailCancelCollectListener(this));
		} else {
			submitCollect("/product/collectProduct", new HealthDetailCollectListener(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		// The reward for the answer comes back through HealthDetailRewardListener.
		new BalanceLoader(context).loadBalance(params, new HealthDetailRewardListener(this));
	}

	@Override
	void share() {
		postShare(new HealthDetailShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// Uses the same detailParams as the page, so the reward is tied to this product.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new HealthDetailShareRewardListener(this));
	}
}
