package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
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
import com.symevik.juhui.tools.TimeUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import customviews.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A free prize, opened with the String extra "PrizeId": its images with page dots, the title and
 * the time left to the draw, collect and share, and the ways to enter the draw, to past results
 * and to the winners' posts.
 */
public class FreeLuckyActivity extends Activity implements View.OnClickListener {
	Context context;
	private TextView backView, contentView, sendView;
	ImageView collectView;
	private ImageView shareView;
	private MyViewPager viewPager;
	private LinearLayout dotsLayout;
	private TextView prizeTitleView;
	TextView timeLeftView;
	private TextView historyView, showView;
	private Button enterButton;
	private String userId, secretKey, prizeId;
	List<String> imageUrls = new ArrayList<String>();
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	Prize prize;
	/** true while the prize is in the user's collection */
	boolean isDrawn;
	/** the draw time in ms, counted down to by FreeLuckyCountdownTask */
	long endTime;
	Handler uiHandler = new FreeLuckyTimerHandler(this);
	private UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_prize);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		prizeId = getIntent().getStringExtra("PrizeId");
		initViews();
		viewPager.setOnPageChangeListener(new FreeLuckyPageChangeListener(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("prizeId", prizeId);
		new LuckyApi(context, 1).loadPrize(params, "/prize/getPrize",
				new FreeLuckyPrizeListener(this));
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
		viewPager = (MyViewPager) findViewById(R.id.vp_lucky_prize);
		dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);
		prizeTitleView = (TextView) findViewById(R.id.tv_prize_title);
		timeLeftView = (TextView) findViewById(R.id.tv_prize_info);
		historyView = (TextView) findViewById(R.id.tv_lucky_history);
		showView = (TextView) findViewById(R.id.tv_lucky_show);
		enterButton = (Button) findViewById(R.id.btn_lucky_enter);
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		prizeTitleView.setTypeface(MyApplication.fontTypeface);
		timeLeftView.setTypeface(MyApplication.fontTypeface);
		historyView.setTypeface(MyApplication.fontTypeface);
		showView.setTypeface(MyApplication.fontTypeface);
		enterButton.setTypeface(MyApplication.fontTypeface);
		contentView.setText(getResources().getString(R.string.free_lucky_title));
		sendView.setVisibility(View.INVISIBLE);
		collectView.setVisibility(View.VISIBLE);
		shareView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		collectView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		historyView.setOnClickListener(this);
		showView.setOnClickListener(this);
		enterButton.setOnClickListener(this);
	}

	/** Fills the pager, the dots, the title and the collect mark, and starts the countdown. */
	void showPrize(Prize prize) {
		imageUrls = extractImageUrls(prize.getImgs());
		updateDots(imageUrls.size(), 0, false);
		viewPager.setAdapter(new MyViewPagerGalleryAdapter(imageUrls, context));
		prizeTitleView.setText(prize.getPrizeTitle());
		isDrawn = prize.getIsCollect() != null && prize.getIsCollect() == 1;
		collectView.setImageResource(isDrawn ? R.drawable.collect02 : R.drawable.collect);
		endTime = prize.getEndTime();
		timeLeftView.setText(TimeUtils.getFormatTime(endTime));
		new Thread(new FreeLuckyCountdownTask(this)).start();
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
	void setupShare() {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		ShareTools.conmanShare(context, shareService, prize.getPrizeTitle(), null,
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
				ImageView dot = new ImageView(context);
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
			if (isDrawn) {
				new LuckyApi(context, 1).collectPrize(params, "/prize/removeCollectPrize",
						new FreeLuckyUncollectListener(this));
			} else {
				new LuckyApi(context, 1).collectPrize(params, "/prize/collectPrize",
						new FreeLuckyCollectListener(this));
			}
			break;
		case R.id.share:
			if (prize != null) {
				shareService.postShare(context, g.WEIXIN, new FreeLuckyShareListener(this));
			}
			break;
		case R.id.btn_lucky_enter:
			if (prize != null) {
				intent = new Intent(context, LuckyCommitActivity.class);
				intent.putExtra("prizeId", prizeId);
				intent.putExtra("prizeTitle", prize.getPrizeTitle());
				intent.putExtra("prizeType", 0);
				intent.putExtra("per", 0);
				intent.putExtra("leftNum", prize.getDrawPrizeCount().intValue());
				startActivity(intent);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
			break;
		case R.id.tv_lucky_history:
			startActivity(new Intent(context, HostoryLuckyActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.tv_lucky_show:
			startActivity(new Intent(context, ShowLuckyListActivity.class));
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
