/*
 * Fills the hooks of BaseDetailActivity for a sport product. showCache stores the detail in
 * advert, binds its flags, sets up sharing and builds the quiz, then sets hasDetail. loadDetail
 * starts the product request through ProductLoaderV2 with 1 and, separately, the recommendations.
 * Collect, answer and share each hand a listener holding this activity to the matching base call
 * or loader. claimShareReward runs after a completed share post.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.network.ProductLoaderV2;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.network.RecommendLoader;

import customviews.MyListView;

import java.util.Map;

/**
 * Detail of a sport product, opened from SportListActivity.
 */
public class SportDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo advert;
	/** 缓存中的详情是否已显示 */
	boolean hasDetail;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 答题与分享的状态图标 */
	ImageView statusIcon;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, isUseAble, isShareAble;
	/** 答题按钮 */
	Button commitButton;
	/** 推荐列表 */
	RecommendListAdapter adapter;
	MyListView listView;

	@Override
	void findViews() {
		collectIcon = (ImageView) findViewById(R.id.collect);
		statusIcon = (ImageView) findViewById(R.id.img_detail_state);
		commitButton = (Button) findViewById(R.id.btn_answer);
		listView = (MyListView) findViewById(R.id.lv_recommend);
		listView.setOnItemClickListener(new SportDetailItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// advert must be set before bindAdvertData, initShare and initQuestions, which all read
		// it. hasDetail is set last.
		advert = detail;
		bindAdvertData();
		initShare();
		initQuestions();
		hasDetail = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// The two loads run independently, so the recommendations may arrive before or after the
		// product.
		new ProductLoaderV2(context, 1).loadAdvert(params, new SportAdvertListener(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new SportDetailRecommendCallback(this));
	}

	void bindAdvertData() {
		// Only a value of 1 counts as true. A getIsShareAble of 0, for example, leaves isShareAble
		// false.
		collected = advert.getIsCollect() == 1;
		isUseAble = advert.getIsUseAble() == 1;
		isShareAble = advert.getIsShareAble() == 1;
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
			// collected chooses between removing and adding, so the request always goes against
			// the last bound state.
			submitCollect("/product/removeCollectProduct", new SportDetailUncollectCallback(this));
		} else {
			submitCollect("/product/collectProduct", new SportDetailCollectCallback(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		new BalanceLoader(context).loadBalance(params, new SportDetailPrizeCallback(this));
	}

	@Override
	void share() {
		postShare(new SportDetailShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// The reward request reuses detailParams from the base activity.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new SportDetailShareRewardCallback(this));
	}
}
