/*
 * Fills the hooks of BaseDetailActivity for a tide girl product. showCache stores the detail in
 * advert and calls fillDetail, initShare and initQuestions in that order, then sets loaded.
 * loadDetail starts the product request through ProductLoaderV4 with 1 and the recommendation
 * request on its own. Collect, answer and share each pass a listener holding this activity to the
 * matching base call or loader. claimShareReward follows a finished share post.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.network.ProductLoaderV4;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.network.RecommendLoader;

import customviews.MyListView;

import java.util.Map;

/**
 * Detail of a tide girl product, opened from TideGirlListActivity.
 */
public class TideGirlDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo advert;
	/** 缓存中的详情是否已显示 */
	boolean loaded;
	/** 收藏图标 */
	ImageView collectButton;
	/** 答题与分享的状态图标 */
	ImageView statusView;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, used, shareable;
	/** 答题按钮 */
	Button commitButton;
	/** 推荐列表 */
	RecommendListAdapter recommendAdapter;
	MyListView listView;

	@Override
	void findViews() {
		collectButton = (ImageView) findViewById(R.id.collect);
		statusView = (ImageView) findViewById(R.id.img_detail_state);
		commitButton = (Button) findViewById(R.id.btn_answer);
		listView = (MyListView) findViewById(R.id.lv_recommend);
		listView.setOnItemClickListener(new TideGirlItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// advert is assigned before the three steps that read it, and loaded is set only after
		// they have run.
		advert = detail;
		fillDetail();
		initShare();
		initQuestions();
		loaded = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// Neither request waits for the other, so the detail and the recommendations can arrive in
		// either order.
		new ProductLoaderV4(context, 1).loadAdvert(params, new TideGirlAdvertCallback(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new TideGirlRecommendListener(this));
	}

	void fillDetail() {
		// Each flag is true only when the server value is 1. For example, getIsUseAble of 0 leaves
		// used false.
		collected = advert.getIsCollect() == 1;
		used = advert.getIsUseAble() == 1;
		shareable = advert.getIsShareAble() == 1;
		showProduct(advert);
	}

	void initShare() {
		setupShare(advert);
	}

	void initQuestions() {
		buildQuiz(advert);
	}

	@Override
	void toggleCollect() {
		if (collected) {
			// collected selects the remove or collect endpoint, so a tap always requests the
			// opposite of the bound state.
			submitCollect("/product/removeCollectProduct", new TideGirlUncollectCallback(this));
		} else {
			submitCollect("/product/collectProduct", new TideGirlCollectCallback(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		new BalanceLoader(context).loadBalance(params, new TideGirlQuizResultListener(this));
	}

	@Override
	void share() {
		postShare(new TideGirlShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// detailParams from the base activity supplies the parameters for the reward request.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new TideGirlShareRewardListener(this));
	}
}
