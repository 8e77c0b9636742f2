package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerGalleryAdapter;
import com.symevik.juhui.beans.PicturePath;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.tools.ShareTools;
import com.symevik.juhui.utils.SharePreferencesUtil;

import customviews.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A prize drawn for points, opened with the String extra "PrizeId": its images with page dots,
 * the title and the points per draw, collect and share, and the ways to enter the draw, to past
 * results and to the winners' posts.
 */
public class ScoreLuckyActivity extends Activity implements View.OnClickListener {
	Context activityContext;
	private TextView backView, contentView, sendView;
	ImageView collectImage;
	private ImageView shareImage;
	private MyViewPager viewPager;
	private LinearLayout dotsLayout;
	private TextView prizeTitleView, scoreView, historyView, showView;
	private Button enterButton;
	private String userId, secretKey, prizeId;
	List<String> imageUrls = new ArrayList<String>();
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	Prize currentPrize;
	/** true while the prize is in the user's collection */
	boolean collectInProgress;
	private UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_prize);
		activityContext = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		prizeId = getIntent().getStringExtra("PrizeId");
		initViews();
		viewPager.setOnPageChangeListener(new ScorePageChangeListener(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("prizeId", prizeId);
		new LuckyApi(activityContext, 1).loadPrize(params, "/prize/getPrize",
				new PrizeCallback(this));
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		collectImage = (ImageView) findViewById(R.id.collect);
		shareImage = (ImageView) findViewById(R.id.share);
		viewPager = (MyViewPager) findViewById(R.id.vp_lucky_prize);
		dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);
		prizeTitleView = (TextView) findViewById(R.id.tv_prize_title);
		scoreView = (TextView) findViewById(R.id.tv_prize_info);
		historyView = (TextView) findViewById(R.id.tv_lucky_history);
		showView = (TextView) findViewById(R.id.tv_lucky_show);
		enterButton = (Button) findViewById(R.id.btn_lucky_enter);
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		prizeTitleView.setTypeface(MyApplication.fontTypeface);
		scoreView.setTypeface(MyApplication.fontTypeface);
		historyView.setTypeface(MyApplication.fontTypeface);
		showView.setTypeface(MyApplication.fontTypeface);
		enterButton.setTypeface(MyApplication.fontTypeface);
		contentView.setText(getResources().getString(R.string.score_lucky_title));
		sendView.setVisibility(View.INVISIBLE);
		collectImage.setVisibility(View.VISIBLE);
		shareImage.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		historyView.setOnClickListener(this);
		showView.setOnClickListener(this);
		enterButton.setOnClickListener(this);
	}

	/** Fills the pager, the dots, the title, the points per draw and the collect mark. */
	void bindPrize(Prize prize) {
		imageUrls = extractImageUrls(prize.getImgs());
		updateDots(imageUrls.size(), 0, false);
		viewPager.setAdapter(new MyViewPagerGalleryAdapter(imageUrls, activityContext));
		prizeTitleView.setText(prize.getPrizeTitle());
		scoreView.setText("每次抽奖需要" + prize.getDrawNeedScore() + "积分");
		collectInProgress = prize.getIsCollect() != null && prize.getIsCollect() == 1;
		collectImage.setImageResource(collectInProgress ? R.drawable.collect02 : R.drawable.collect);
	}

	private List<String> extractImageUrls(PicturePath[] imgs) {
		List<String> urls = new ArrayList<String>();
		if (imgs != null) {
			for (int i = 0; i < imgs.length; i++) {
				urls.add(imgs[i].getPrizeImageNetUrl());
			}
		}
		return urls;
	}

	/** Sets the share content: the prize title and its first image. */
	void configureShare() {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		ShareTools.conmanShare(activityContext, shareService, currentPrize.getPrizeTitle(), null,
				imageUrls.isEmpty() ? null : imageUrls.get(0));
	}

	/**
	 * With setup false, adds one dot per page, the first one current. With setup true, marks the
	 * dot of position as current.
	 */
	void updateDots(int size, int position, boolean setup) {
		for (int i = 0; i < size; i++) {
			if (setup) {
				if (i == position) {
					dotViews.get(i).setImageResource(R.drawable.page_now);
				} else {
					dotViews.get(i).setImageResource(R.drawable.page);
				}
			} else {
				ImageView dot = new ImageView(activityContext);
				dot.setPadding(4, 0, 4, 0);
				if (i == 0) {
					dot.setImageResource(R.drawable.page_now);
				} else {
					dot.setImageResource(R.drawable.page);
				}
				dotViews.add(dot);
				dotsLayout.addView(dot);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.collect:
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			params.put("prizeId", prizeId);
			if (collectInProgress) {
				new LuckyApi(activityContext, 1).collectPrize(params, "/prize/removeCollectPrize",
						new UncollectResultHandler(this));
			} else {
				new LuckyApi(activityContext, 1).collectPrize(params, "/prize/collectPrize",
						new CollectResultHandler(this));
			}
			break;
		case R.id.share:
			if (currentPrize != null) {
				shareService.postShare(activityContext, g.WEIXIN, new ScoreShareListener(this));
			}
			break;
		case R.id.btn_lucky_enter:
			if (currentPrize != null) {
				intent = new Intent(activityContext, LuckyCommitActivity.class);
				intent.putExtra("prizeId", prizeId);
				intent.putExtra("prizeTitle", currentPrize.getPrizeTitle());
				intent.putExtra("prizeType", 1);
				intent.putExtra("per", currentPrize.getDrawNeedScore().intValue());
				intent.putExtra("leftNum", currentPrize.getDrawPrizeCount().intValue());
				startActivity(intent);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
			break;
		case R.id.tv_lucky_history:
			startActivity(new Intent(activityContext, HostoryLuckyActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.tv_lucky_show:
			startActivity(new Intent(activityContext, ShowLuckyListActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.f.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.f.a(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
		return true;
	}
}
