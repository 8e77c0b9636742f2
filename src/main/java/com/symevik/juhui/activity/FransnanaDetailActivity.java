/*
 * Plugs fransnana-specific loaders and listeners into the hooks of BaseDetailActivity.
 * ProductRequester loads the product and RecommendLoader the recommendations, while collect,
 * answer and share replies each go to their own listener class. Those listeners write back into
 * the package-private fields here.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.network.ProductRequester;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.network.RecommendLoader;

import customviews.MyListView;

import java.util.Map;

/**
 * Detail of a fransnana product, opened from FransnanaListActivity.
 */
public class FransnanaDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo productDetail;
	/** 缓存中的详情是否已显示 */
	boolean loaded;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 答题与分享的状态图标 */
	ImageView statusIcon;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, usable, shareable;
	/** 答题按钮 */
	Button commitButton;
	/** 推荐列表 */
	RecommendListAdapter adapter;
	MyListView itemList;

	@Override
	void findViews() {
		collectIcon = (ImageView) findViewById(R.id.collect);
		statusIcon = (ImageView) findViewById(R.id.img_detail_state);
		commitButton = (Button) findViewById(R.id.btn_answer);
		itemList = (MyListView) findViewById(R.id.lv_recommend);
		// Recommendation rows open through AdProductItemClickListener, which gets this screen to
		// read its fields.
		itemList.setOnItemClickListener(new AdProductItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		productDetail = detail;
		// displayPage sets the flags and calls showProduct before initShare and initQuestions.
		// loaded then records that the cached copy is on screen.
		displayPage();
		initShare();
		initQuestions();
		loaded = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// Each loader gets its own parameter map, as onCreate passes two separate ones.
		new ProductRequester(context, 1).loadAdvert(params, new AdDetailCallback(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new FransnanaDetailRecommendListener(this));
	}

	void displayPage() {
		// Each flag is true only when its server value is exactly 1.
		collected = productDetail.getIsCollect() == 1;
		usable = productDetail.getIsUseAble() == 1;
		shareable = productDetail.getIsShareAble() == 1;
		showProduct(productDetail);
	}

	void initShare() {
		setupShare(productDetail);
	}

	void initQuestions() {
		buildQuiz(productDetail);
	}

	@Override
	void toggleCollect() {
		if (collected) {
			// collected picks between removing and adding; the callbacks are expected to update
			// it.
			submitCollect("/product/removeCollectProduct", new CancelCollectCallback(this));
		} else {
			submitCollect("/product/collectProduct", new CollectCallback(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		// The answer goes through BalanceLoader with the questionItemId that submitAnswer added.
		new BalanceLoader(context).loadBalance(params, new FransnanaDetailRewardListener(this));
	}

	@Override
	void share() {
		postShare(new FransnanaDetailShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// Uses a fresh detailParams map, so the reward request carries the user and the product.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new FransnanaDetailShareRewardListener(this));
	}
}
