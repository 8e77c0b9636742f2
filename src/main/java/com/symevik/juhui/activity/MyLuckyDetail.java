/*
 * Shows one prize in detail. onCreate reads the stored user id and secret key, takes the prize id
 * and isLucky flag from the launching intent, and requests /prize/getPrize. showPrize turns a
 * loaded Prize into an image gallery with dot indicators, a title, a winner table for finished
 * states and, for the user's own qualifying record, a share button. imageUrls and pageIndicators
 * are filled by showPrize and used by the paging code. isLucky must be set before showPrize runs,
 * because it decides whether the share button appears.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerGalleryAdapter;
import com.symevik.juhui.beans.PicturePath;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.ReflectionUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import customviews.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLuckyDetail extends Activity implements View.OnClickListener {
	private TextView backView, titleView, shareView;
	private LinearLayout winnerListLayout;
	private LinearLayout indicatorLayout;
	private Context context;
	MyViewPager viewPager;
	LayoutInflater inflater;
	private LinearLayout headerLayout;
	private String userId, secretKey, prizeId;
	private TextView prizeTitleView, winnerTimeView;
	List<String> imageUrls;
	private Prize prize;
	List<ImageView> pageIndicators = new ArrayList<ImageView>();
	private int isLucky = 0;
	private int prizeType ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both window calls come before super.onCreate and setContentView, because
		// requestWindowFeature throws once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lucky_detail);
		inflater = LayoutInflater.from(this);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		prizeId = getIntent().getStringExtra("prizeId");
		// A missing extra gives 0, which keeps the share button hidden in showPrize.
		isLucky = getIntent().getIntExtra("isLucky", 0);
		// No line in this class assigns the view fields, so this call has to run before initViews,
		// which dereferences them.
		ReflectionUtils.findViews(this);
		initViews();
		viewPager.setOnPageChangeListener(new LuckyPageChangeListener(this));
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", userId);
		requestParams.put("secretKey", secretKey);
		requestParams.put("prizeId", prizeId);
		LogUtils.e("ff--", "jjjjj"+prizeId);
		// The prize is loaded once, here. Nothing in this class reloads it on resume.
		new LuckyApi(context, 1).loadPrize(requestParams,
				"/prize/getPrize", new LuckyDetailPrizeCallback(this));

	}

	/**
	 * Each call appends indicators and winner rows to the existing layouts, so a second call for
	 * the same screen would add a second set of both.
	 */
	void showPrize(Prize prize) {

		imageUrls = extractImageUrls(prize.getImgs());
		LogUtils.e("ff--", "0000000000000000000000----"
				+ prize.toString());
		// Passing false makes updatePageIndicators build one new dot per image, with the first
		// shown as current. With no images, no dots are added.
		updatePageIndicators(imageUrls.size(), 0, false);
		// 使用适配器填充ViewPager
		MyViewPagerGalleryAdapter viewPagerAdapter = new MyViewPagerGalleryAdapter(
				imageUrls, context);
		viewPager.setAdapter(viewPagerAdapter);
		prizeTitleView.setText(prize.getPrizeTitle());
		// States 3, 4 and 5 get the winner table. Any other state leaves winnerListLayout empty.
		if (prize.getPrizeState()==3 || prize.getPrizeState()==4|| prize.getPrizeState()==5) {
			winnerTimeView.setText(formatDate(prize.getEndTime()) + "中奖用户");
			// There are two rows. Row 0 is a header in black text. Row 1 holds the winner's name,
			// draw number and masked phone on a shaded background, and its divider is hidden.
			for (int i = 0; i < 2; i++) {
				View v = inflater.inflate(R.layout.item_tab, null);
				TextView tv_user = (TextView) v.findViewById(R.id.tv_user);	
				TextView tv_lucky_num = (TextView) v.findViewById(R.id.tv_lucky_num);
				TextView tv_lucky_phone = (TextView) v.findViewById(R.id.tv_lucky_phone);
				TextView tv_driver = (TextView) v.findViewById(R.id.tv_driver);
				if (i == 0) {
					tv_user.setText("中奖用户");
					tv_lucky_num.setText("中奖号");
					tv_lucky_phone.setText("手机号");
					tv_user.setTextColor(getResources().getColor(R.color.color_black));
					tv_lucky_num.setTextColor(getResources().getColor(R.color.color_black));
					tv_lucky_phone.setTextColor(getResources().getColor(R.color.color_black));
				} else {
					tv_user.setText(prize.getUserName());
					tv_lucky_num.setText(prize.getDrawNumber());
					tv_lucky_phone.setText(maskPhone(prize
							.getUserTelephone()));
					tv_user.setBackgroundColor(getResources().getColor(R.color.hostory_bottom_cb));
					tv_lucky_num.setBackgroundColor(getResources().getColor(R.color.hostory_bottom_cb));
					tv_lucky_phone.setBackgroundColor(getResources().getColor(R.color.hostory_bottom_cb));
				}
				if (i == 1) {
					tv_driver.setVisibility(View.INVISIBLE);
				}
				winnerListLayout.addView(v);
			}
		}
		// The share button appears only when the intent marked this as a winning record (isLucky
		// 1) and the prize is in state 4. initViews left it hidden and unclickable.
		if (isLucky==1 && prize.getPrizeState()==4) {
			shareView.setText("晒单");
			shareView.setVisibility(View.VISIBLE);
			shareView.setClickable(true);
		}
		prizeType = prize.getPrizeType();
	}

	/**
	 * Replaces characters 3 to 6 with four asterisks, so "12345678901" becomes "123****8901". A
	 * string shorter than 7 loses its tail, so "12345" gives "123****". A string shorter than 3
	 * makes replace throw StringIndexOutOfBoundsException.
	 */
	private String maskPhone(String phone) {
		StringBuffer sb = new StringBuffer();
		sb.append(phone);
		sb.replace(3, 7, "****");
		return sb.toString();
	}

	public String formatDate(long millis) {
		// Date takes milliseconds since the epoch. The result uses the device's default time zone.
		Date date = new Date(millis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(date);
	}

	/**
	 * Keeps the order of imgs, one URL per entry. A null entry would throw NullPointerException.
	 */
	public List<String> extractImageUrls(PicturePath[] imgs) {
		List<String> imageUrls = new ArrayList<String>();
		// Returns the empty list when the prize has no images.
		if (imgs == null || imgs.length == 0)
			return imageUrls;
		for (int i = 0; i < imgs.length; i++) {
			imageUrls.add(imgs[i].getPrizeImageNetUrl());
		}
		return imageUrls;
	}

	/**
	 * The share button and the title start out disabled. Only showPrize can enable sharing, and
	 * only for qualifying prizes.
	 */
	private void initViews() {

		titleView.setText(getResources().getString(R.string.my_lucky_detail));
		headerLayout.setVisibility(View.GONE);
		shareView.setVisibility(View.INVISIBLE);
		shareView.setClickable(false);
		prizeTitleView.setClickable(false);
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		prizeTitleView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Back finishes with a slide-out animation, and tv_send opens ShowActionActivity. The
		// extra key sent there is "PrizeId", not the "prizeId" key this screen was launched with.
		switch (v.getId()) {
		case R.id.tv_back:
			MyLuckyDetail.this.finish();
			MyLuckyDetail.this.overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;
		case R.id.tv_send:
			Intent intent = new Intent(context, ShowActionActivity.class);
			intent.putExtra("PrizeId", prizeId);
			startActivity(intent);
			MyLuckyDetail.this.overridePendingTransition(R.anim.left_in,
					R.anim.right_out);
			break;

		default:
			break;
		}
	}

	/**
	 * With updateData false, the method adds pagesCount new dots and marks index 0 as current.
	 * With true, it recolours the existing dots so that only selectedPage shows page_now:
	 * pagesCount 3 with selectedPage 1 gives page, page_now, page. The true branch needs
	 * pageIndicators to hold at least pagesCount entries, or get throws IndexOutOfBoundsException.
	 */
	protected void updatePageIndicators(int pagesCount, int selectedPage,
			boolean updateData) {
		for (int i = 0; i < pagesCount; i++) {
			if (updateData) {
				if (i == selectedPage) {
					pageIndicators.get(i).setImageResource(R.drawable.page_now);

				} else {
					pageIndicators.get(i).setImageResource(R.drawable.page);

				}
			} else {
				ImageView imageView = new ImageView(context);
				imageView.setPadding(4, 0, 4, 0);
				if (i == 0) {
					imageView.setImageResource(R.drawable.page_now);

				} else {
					imageView.setImageResource(R.drawable.page);

				}
				pageIndicators.add(imageView);
				indicatorLayout.addView(imageView);

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These calls drive Umeng analytics session tracking, and the onResume and onPause calls
		// must stay paired.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
