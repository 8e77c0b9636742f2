/*
 * Fills the hooks of BaseLuckyPrizeActivity for a prize drawn with points. It supplies the views,
 * the page listener and the prize callback. bindPrize records the collect state, which
 * toggleCollect reads to choose the remove or collect endpoint. Entering a draw passes mode 1 and
 * the prize's point cost to openCommit.
 */
package com.symevik.juhui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi;

/**
 * A prize drawn for points: the shared prize screen with the points per draw.
 */
public class ScoreLuckyActivity extends BaseLuckyPrizeActivity {
	Context activityContext = this;
	ImageView collectImage;
	private TextView scoreView;
	Prize currentPrize;
	/** true while the prize is in the user's collection */
	boolean collected;

	@Override
	void findViews() {
		collectImage = (ImageView) findViewById(R.id.collect);
		scoreView = (TextView) findViewById(R.id.tv_prize_info);
		((TextView) findViewById(R.id.tv_content)).setText(R.string.score_lucky_title);
	}

	@Override
	ViewPager.OnPageChangeListener pageChangeListener() {
		return new ScorePageChangeListener(this);
	}

	@Override
	LuckyApi.PrizeCallback prizeListener() {
		return new PrizeCallback(this);
	}

	/** Fills the pager, the dots, the title, the points per draw and the collect mark. */
	void bindPrize(Prize prize) {
		// showPrizeViews reports whether the prize is already collected. Keeping that value lets
		// the next tap send the opposite request.
		collected = showPrizeViews(prize);
		// A prize needing 20 points shows "每次抽奖需要20积分".
		scoreView.setText("每次抽奖需要" + prize.getDrawNeedScore() + "积分");
	}

	void configureShare() {
		setupShare(currentPrize);
	}

	@Override
	void toggleCollect() {
		if (collected) {
			submitCollect("/prize/removeCollectPrize", new UncollectResultHandler(this));
		} else {
			submitCollect("/prize/collectPrize", new CollectResultHandler(this));
		}
	}

	@Override
	void share() {
		postShare(new ScoreShareListener(this));
	}

	@Override
	void enterDraw() {
		// currentPrize must be set by this point. getDrawNeedScore returns a boxed number, and
		// intValue unboxes it; a null value would throw here.
		openCommit(1, currentPrize.getDrawNeedScore().intValue());
	}
}
