/*
 * Product detail page that supplies the hooks BaseDetailActivity calls. showCache renders a cached
 * RerurnAdvertVo at once. loadDetail requests fresh detail from ProductLoaderV3 and
 * recommendations from RecommendLoader as two separate requests, each answered through a listener
 * that holds this activity. The three flags come from the product's fields: collected chooses the
 * collect endpoint, and the others track the quiz and share state. answer claims the quiz reward
 * through BalanceLoader, and claimShareReward runs after a finished share post.
 */
package com.symevik.juhui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Product detail opened from home, banners, GeneralList, search, collections and its own
 * recommendations, with productId, index, lat and lon.
 */
public class GeneralDetailActivity extends BaseDetailActivity {

	/** 产品详情 */
	RerurnAdvertVo product;
	/** 缓存中的详情是否已显示 */
	boolean loaded;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 答题与分享的状态图标 */
	ImageView answerStateIcon;
	/** 是否已收藏，已答题，已分享 */
	boolean collected, usedUp, shareAble;
	/** 答题按钮 */
	Button commitButton;
	/** 推荐列表 */
	RecommendListAdapter adapter;
	MyListView containerList;
	/** 推荐标题 */
	TextView recommendText;

	@Override
	void findViews() {
		collectIcon = (ImageView) findViewById(R.id.collect);
		answerStateIcon = (ImageView) findViewById(R.id.img_detail_state);
		commitButton = (Button) findViewById(R.id.btn_answer);
		recommendText = (TextView) findViewById(R.id.tv_recommend);
		containerList = (MyListView) findViewById(R.id.lv_recommend);
		containerList.setOnItemClickListener(new GeneralDetailItemClickListener(this));
	}

	@Override
	void showCache(RerurnAdvertVo detail) {
		// The product is stored before the helpers run, because all three read this field.
		product = detail;
		fillProductInfo();
		initShare();
		buildQuestions();
		// Set last, so it is only true once info, share and quiz have all been built from the
		// cache.
		loaded = true;
	}

	@Override
	void loadDetail(Map<String, String> params, Map<String, String> recommendParams) {
		// The two requests are independent, so their listeners can answer in either order.
		new ProductLoaderV3(context, 1).loadAdvert(params, new GeneralDetailAdCallback(this));
		new RecommendLoader(context).fetchRecommends(recommendParams,
				new GeneralDetailRecommendListener(this));
	}

	void fillProductInfo() {
		// Each flag is true only for the exact value 1; 0 or any other number gives false.
		collected = product.getIsCollect() == 1;
		usedUp = product.getIsUseAble() == 1;
		shareAble = product.getIsShareAble() == 1;
		showProduct(product);
	}

	void initShare() {
		setupShare(product);
	}

	void buildQuestions() {
		buildQuiz(product);
	}

	@Override
	void toggleCollect() {
		// The current collected value decides the endpoint: removal when true, adding when false.
		if (collected) {
			submitCollect("/product/removeCollectProduct", new GeneralDetailUncollectListener(this));
		} else {
			submitCollect("/product/collectProduct", new GeneralDetailCollectListener(this));
		}
	}

	@Override
	void answer(Map<String, String> params) {
		// The answer parameters go to BalanceLoader, and the reward result returns through
		// GeneralDetailRewardListener.
		new BalanceLoader(context).loadBalance(params, new GeneralDetailRewardListener(this));
	}

	@Override
	void share() {
		postShare(new GeneralDetailShareListener(this));
	}

	/** After a finished share post: claims the share reward. */
	void claimShareReward() {
		// detailParams supplies the request parameters, so the share reward is claimed for the
		// same product that was shown.
		new ProductShareLoader(context).shareProduct(detailParams(),
				new GeneralDetailShareRewardListener(this));
	}
}
