/*
 * Runs the shared life of a prize screen. onCreate reads the stored user id and key and the prize
 * id, wires the common views and lets the subclass find its own and supply its pager listener. It
 * then loads /prize/getPrize, whose subclass callback is expected to call showPrizeViews and
 * setupShare. showPrizeViews remembers the prize; share and entering the draw wait for it, and
 * openCommit reads its title and draw count. updateDots works in two passes: it first builds one
 * dot per image, then later calls mark the current page.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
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
 * What the free and the score prize screens share, opened with the String extra "PrizeId": the
 * layout, the prize's images with page dots and its title, collect and share, and the ways to enter
 * the draw, to past results and to the winners' posts. Each screen keeps the members its own
 * listeners read and hands its own listeners in.
 */
abstract class BaseLuckyPrizeActivity extends Activity implements View.OnClickListener {
	private MyViewPager viewPager;
	private LinearLayout dotsLayout;
	private String userId, secretKey, prizeId;
	/**
	 * Replaced in showPrizeViews. setupShare reads its first entry, so showPrizeViews must run
	 * before setupShare.
	 */
	List<String> imageUrls = new ArrayList<String>();
	/**
	 * Filled by the building pass of updateDots. The marking pass indexes it, so it must already
	 * hold at least size dots.
	 */
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	/** the prize on the screen, once it has loaded */
	private Prize shownPrize;
	/**
	 * Created only in setupShare and needed by postShare.
	 */
	private UMSocialService shareService;

	/** Looks up the screen's own views and sets its title. */
	abstract void findViews();

	abstract ViewPager.OnPageChangeListener pageChangeListener();

	/** The listener that shows the loaded prize. */
	abstract LuckyApi.PrizeCallback prizeListener();

	/** Collects or uncollects, by the screen's collected flag. */
	abstract void toggleCollect();

	/** Posts the share with the screen's share listener. */
	abstract void share();

	/** Opens LuckyCommitActivity for the prize. */
	abstract void enterDraw();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_prize);
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		prizeId = getIntent().getStringExtra("PrizeId");
		setupViews();
		findViews();
		// The subclass's page listener is attached before the prize loads, so page changes are
		// heard as soon as the adapter is set.
		viewPager.setOnPageChangeListener(pageChangeListener());
		new LuckyApi(this, 1).loadPrize(prizeParams(), "/prize/getPrize", prizeListener());
	}

	private void setupViews() {
		viewPager = (MyViewPager) findViewById(R.id.vp_lucky_prize);
		dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);
		int[] texts = { R.id.tv_back, R.id.tv_content, R.id.tv_prize_title, R.id.tv_prize_info,
				R.id.tv_lucky_history, R.id.tv_lucky_show, R.id.btn_lucky_enter };
		for (int i = 0; i < texts.length; i++) {
			((TextView) findViewById(texts[i])).setTypeface(MyApplication.fontTypeface);
		}
		findViewById(R.id.tv_send).setVisibility(View.INVISIBLE);
		findViewById(R.id.collect).setVisibility(View.VISIBLE);
		findViewById(R.id.share).setVisibility(View.VISIBLE);
		int[] clickables = { R.id.tv_back, R.id.collect, R.id.share, R.id.tv_lucky_history,
				R.id.tv_lucky_show, R.id.btn_lucky_enter };
		for (int i = 0; i < clickables.length; i++) {
			findViewById(clickables[i]).setOnClickListener(this);
		}
	}

	/** userId, secretKey and prizeId. */
	private Map<String, String> prizeParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Unlike the detail screens, a missing user id or key is put in as a null value rather
		// than left out.
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("prizeId", prizeId);
		return params;
	}

	/**
	 * Fills the pager, the dots, the title and the collect mark; returns whether the prize is in
	 * the user's collection.
	 */
	boolean showPrizeViews(Prize prize) {
		shownPrize = prize;
		imageUrls = extractImageUrls(prize.getImgs());
		// Dots are built before the adapter is set, with dot 0 marked current to match the pager's
		// first page.
		updateDots(imageUrls.size(), 0, false);
		viewPager.setAdapter(new MyViewPagerGalleryAdapter(imageUrls, this));
		((TextView) findViewById(R.id.tv_prize_title)).setText(prize.getPrizeTitle());
		// isCollect is boxed: null, or anything but 1, counts as not collected.
		boolean collected = prize.getIsCollect() != null && prize.getIsCollect() == 1;
		((ImageView) findViewById(R.id.collect)).setImageResource(collected ? R.drawable.collect02
				: R.drawable.collect);
		return collected;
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
	void setupShare(Prize prize) {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Only the title and the first image are shared, with no link. With no images the picture
		// is null.
		ShareTools.commonShare(this, shareService, prize.getPrizeTitle(), null,
				imageUrls.isEmpty() ? null : imageUrls.get(0));
	}

	void postShare(SocializeListeners.SnsPostListener listener) {
		// Always posts to WeChat; this screen offers no platform choice.
		shareService.postShare(this, SHARE_MEDIA.WEIXIN, listener);
	}

	void submitCollect(String path, LuckyApi.CollectResultCallback callback) {
		new LuckyApi(this, 1).collectPrize(prizeParams(), path, callback);
	}

	/** prizeType 0 is a free draw, 1 a draw for per points each. */
	void openCommit(int prizeType, int per) {
		Intent intent = new Intent(this, LuckyCommitActivity.class);
		intent.putExtra("prizeId", prizeId);
		// shownPrize must be set here, which onClick ensures before it calls enterDraw.
		intent.putExtra("prizeTitle", shownPrize.getPrizeTitle());
		intent.putExtra("prizeType", prizeType);
		intent.putExtra("per", per);
		// The boxed draw count is unboxed and passed on as an int extra.
		intent.putExtra("leftNum", shownPrize.getDrawPrizeCount().intValue());
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	/**
	 * With setup false, adds one dot per page, the first one current. With setup true, marks the
	 * dot of position as current.
	 */
	void updateDots(int size, int position, boolean setup) {
		// Example: with four dots built, updateDots(4, 2, true) sets dot 2 to page_now and dots 0,
		// 1 and 3 to page.
		for (int i = 0; i < size; i++) {
			if (setup) {
				if (i == position) {
					dotViews.get(i).setImageResource(R.drawable.page_now);
				} else {
					dotViews.get(i).setImageResource(R.drawable.page);
				}
			} else {
				ImageView dot = new ImageView(this);
				// The side padding keeps neighbouring dots apart.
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
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.collect:
			// Collect has no login or loaded-prize check here; the subclass's toggleCollect
			// handles it.
			toggleCollect();
			break;
		case R.id.share:
			if (shownPrize != null) {
				share();
			}
			break;
		case R.id.btn_lucky_enter:
			if (shownPrize != null) {
				enterDraw();
			}
			break;
		case R.id.tv_lucky_history:
			// History and winners' posts open without any prize data.
			startActivity(new Intent(this, HostoryLuckyActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.tv_lucky_show:
			startActivity(new Intent(this, ShowLuckyListActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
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
		// Every key-up is consumed; only back closes the screen.
		return true;
	}
}
