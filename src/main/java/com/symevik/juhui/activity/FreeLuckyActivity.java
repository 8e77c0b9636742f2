/*
 * Shows a free prize and counts down to its draw, filling in the hooks that BaseLuckyPrizeActivity
 * calls. showPrize stores the result of showPrizeViews in collected and the prize's end time in
 * endTime, then starts FreeLuckyCountdownTask on a new thread, which reaches this activity through
 * the reference it is given. The collected flag chooses which collect endpoint toggleCollect posts
 * to. Entering the draw opens the commit step with two zero arguments.
 */
package com.symevik.juhui.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.tools.TimeUtils;

/**
 * A free prize: the shared prize screen with the time left to the draw.
 */
public class FreeLuckyActivity extends BaseLuckyPrizeActivity {
	Context context = this;
	ImageView collectView;
	TextView timeLeftView;
	Prize prize;
	/** true while the prize is in the user's collection */
	boolean collected;
	/** the draw time in ms, counted down to by FreeLuckyCountdownTask; 0 ends the countdown */
	volatile long endTime;
	/**
	 * Built as a field initializer, so it belongs to the thread that creates the activity, and it
	 * is handed this activity for later updates.
	 */
	Handler uiHandler = new FreeLuckyTimerHandler(this);

	@Override
	void findViews() {
		collectView = (ImageView) findViewById(R.id.collect);
		timeLeftView = (TextView) findViewById(R.id.tv_prize_info);
		((TextView) findViewById(R.id.tv_content)).setText(R.string.free_lucky_title);
	}

	@Override
	ViewPager.OnPageChangeListener pageChangeListener() {
		return new FreeLuckyPageChangeListener(this);
	}

	@Override
	LuckyApi.PrizeCallback prizeListener() {
		return new FreeLuckyPrizeListener(this);
	}

	/** Fills the pager, the dots, the title and the collect mark, and starts the countdown. */
	void showPrize(Prize prize) {
		// The return value of showPrizeViews becomes the starting collect state that toggleCollect
		// reads.
		collected = showPrizeViews(prize);
		// Written here on the UI thread and read by the countdown task on its own thread, which is
		// why the field is volatile.
		endTime = prize.getEndTime();
		// The first time text is shown at once, before the countdown thread takes over.
		timeLeftView.setText(TimeUtils.getFormatTime(endTime));
		new Thread(new FreeLuckyCountdownTask(this)).start();
	}

	void setupShare() {
		setupShare(prize);
	}

	@Override
	void toggleCollect() {
		// true posts the removal endpoint and false posts the add endpoint, each with its own
		// listener that holds this activity.
		if (collected) {
			submitCollect("/prize/removeCollectPrize", new FreeLuckyUncollectListener(this));
		} else {
			submitCollect("/prize/collectPrize", new FreeLuckyCollectListener(this));
		}
	}

	@Override
	void share() {
		postShare(new FreeLuckyShareListener(this));
	}

	@Override
	void enterDraw() {
		openCommit(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Zeroing endTime is the stop signal for the countdown thread, so it must stay after the
		// screen is torn down.
		endTime = 0;
	}
}
