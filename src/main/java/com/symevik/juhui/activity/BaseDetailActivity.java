/*
 * Runs the shared life of a product detail screen. onCreate reads the stored user id and key and
 * the intent's productId and location, wires the common views and lets the subclass find its own.
 * It then draws any cached copy and asks the subclass to load the live one with its
 * recommendations. Once a subclass holds a product it calls showProduct, buildQuiz and setupShare,
 * which fill the shared views and remember the product and the answer groups. Clicks on the common
 * controls reach onClick, which checks login or a shown product before handing collect, share and
 * answer to the subclass hooks.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerGalleryAdapter;
import com.symevik.juhui.beans.ListContents;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.beans.TProductImagePath;
import com.symevik.juhui.beans.TQuestion;
import com.symevik.juhui.beans.TQuestionItem;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.tools.ShareTools;
import com.symevik.juhui.utils.ContactUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import customviews.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the nine product detail screens share: the layout, the cached copy of the product, its
 * images, details and contacts, the quiz, sharing, the heart and the recommendations. Each screen
 * keeps the members its own listeners read and hands its own loader and listeners in.
 */
abstract class BaseDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this in onCreate before any view work, and read by the subclasses and their
	 * listeners.
	 */
	Context context;
	/** 缓存中的详情 json */
	String contentJson;
	/** 推荐产品 */
	List<ReconmendListUnit> recommendList = new ArrayList<ReconmendListUnit>();
	/** 用户位置 */
	double latitude, longitude;
	/** 用户 id ，密钥，产品 id */
	String userId, secretKey, productId;
	/** 显示中的产品 */
	private RerurnAdvertVo shownProduct;
	/** 每个问题的选项组 */
	private List<RadioGroup> answerGroups = new ArrayList<RadioGroup>();
	/**
	 * Created only in setupShare and used by postShare, so a product must have gone through
	 * setupShare before a share can be posted.
	 */
	private UMSocialService shareService;
	/** 分享平台，与 SHARE_MEDIA 的顺序相同 */
	private static final String[] SHARE_PLATFORMS = { "微信", "微信朋友圈", "QQ", "QQ空间", "人人网",
			"新浪微博" };

	/** Looks up the screen's own view members and sets its recommendation click listener. */
	abstract void findViews();

	/** Shows a product read from ll_details.db and marks the cache as shown. */
	abstract void showCache(RerurnAdvertVo detail);

	/** Requests the product through the screen's loader, and its recommendations. */
	abstract void loadDetail(Map<String, String> params, Map<String, String> recommendParams);

	/** Collects or uncollects, by the screen's collected flag. */
	abstract void toggleCollect();

	/** Sends the chosen answer to /gold/gunProduct. */
	abstract void answer(Map<String, String> params);

	/** Posts the share with the screen's share listener. */
	abstract void share();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, which Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);// 设置手机屏幕朝向
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_detail);
		context = this;
		// When nobody has logged in, either value can come back null. detailParams then leaves it
		// out, and checkLogin opens LoginActivity.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		productId = getIntent().getStringExtra("productId");
		// Missing location extras default to 0.0.
		latitude = getIntent().getDoubleExtra("lat", 0.0);
		longitude = getIntent().getDoubleExtra("lon", 0.0);
		setupViews();
		// The order matters: the shared and the screen's own views must be looked up before
		// showCachedDetail, because showCache draws into them.
		findViews();
		showCachedDetail();
		// Two calls give two separate maps with the same entries, so the detail loader and the
		// recommendation loader never share one map object.
		loadDetail(detailParams(), detailParams());
	}

	private void setupViews() {
		TextView backText = (TextView) findViewById(R.id.tv_back);
		TextView titleText = (TextView) findViewById(R.id.tv_content);
		backText.setTypeface(MyApplication.fontTypeface);
		titleText.setTypeface(MyApplication.fontTypeface);
		titleText.setText("产品详情");
		findViewById(R.id.tv_send).setVisibility(View.INVISIBLE);
		findViewById(R.id.collect).setVisibility(View.VISIBLE);
		findViewById(R.id.share).setVisibility(View.VISIBLE);
		int[] texts = { R.id.tv_detail_title, R.id.tv_detail_money, R.id.tv_detail_info,
				R.id.tv_detail_call, R.id.tv_detail_msg, R.id.btn_answer, R.id.tv_recommend };
		for (int i = 0; i < texts.length; i++) {
			((TextView) findViewById(texts[i])).setTypeface(MyApplication.fontTypeface);
		}
		// All six controls report to onClick below; subclasses do not register these listeners
		// themselves.
		int[] clickables = { R.id.tv_back, R.id.collect, R.id.share, R.id.tv_detail_call,
				R.id.tv_detail_msg, R.id.btn_answer };
		for (int i = 0; i < clickables.length; i++) {
			findViewById(clickables[i]).setOnClickListener(this);
		}
	}

	/**
	 * Shows the copy of this product that the loaders' handlers stored in ll_details.db, if any;
	 * its JSON becomes contentJson, so an unchanged reply is not drawn again.
	 */
	private void showCachedDetail() {
		// Without mounted external storage there is no cache to read, and the screen waits for the
		// network reply alone.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		// The database is opened for this single lookup and closed right after it. The row is
		// found by _id equal to productId.
		DbUtils db = DbUtils.create(context, Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/juhui/msh/detail", "ll_details.db");
		ListContents contents = null;
		try {
			contents = db.findFirst(Selector.from(ListContents.class).where("_id", "=", productId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		db.close();
		if (contents != null) {
			contentJson = contents.getContent_strings();
			// A fresh Gson turns the stored JSON into a RerurnAdvertVo for the screen's showCache.
			showCache(new GsonBuilder().create().fromJson(contentJson, RerurnAdvertVo.class));
		}
	}

	/** userId, secretKey (when stored) and productId. */
	Map<String, String> detailParams() {
		// A new map on every call, so callers such as submitAnswer can add keys without touching
		// other requests. productId is put in even when the extra was missing.
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (secretKey != null) {
			params.put("secretKey", secretKey);
		}
		params.put("productId", productId);
		return params;
	}

	/**
	 * Fills the images, details, heart, state icon and answer button from the product; the
	 * screen has set its own flags from the same product first.
	 */
	void showProduct(RerurnAdvertVo product) {
		// Remembered for onClick: share, call and message do nothing until some product has been
		// shown here.
		shownProduct = product;
		((MyViewPager) findViewById(R.id.vp_detail)).setAdapter(new MyViewPagerGalleryAdapter(
				imageUrls(product), context));
		((TextView) findViewById(R.id.tv_detail_title)).setText(product.getProductTitle());
		((TextView) findViewById(R.id.tv_detail_money)).setText("答题奖励"
				+ product.getProductMoneyUnit() + "元  分享奖励" + product.getProductShareMoneyUnit()
				+ "积分  剩余" + product.getProductMoneyBal() + "元");
		((TextView) findViewById(R.id.tv_detail_info)).setText("地址："
				+ product.getProductDetailAddress() + "\n网址：" + product.getProductUrl() + "\n微信："
				+ product.getProductWx() + "\n微博：" + product.getProductSina());
		((ImageView) findViewById(R.id.collect)).setImageResource(product.getIsCollect() == 1
				? R.drawable.collect02 : R.drawable.collect);
		ImageView stateView = (ImageView) findViewById(R.id.img_detail_state);
		// Two flags pick one of three icons. Both equal to 1 gives img_item_done, exactly one
		// gives img_item_midle, and neither gives img_item_notdone. For example, isUseAble 1 with
		// isShareAble 0 shows img_item_midle.
		if (product.getIsUseAble() == 1 && product.getIsShareAble() == 1) {
			stateView.setImageResource(R.drawable.img_item_done);
		} else if (product.getIsUseAble() == 1 || product.getIsShareAble() == 1) {
			stateView.setImageResource(R.drawable.img_item_midle);
		} else {
			stateView.setImageResource(R.drawable.img_item_notdone);
		}
		// isUseAble 1 means the answer chance is spent, so the button stops taking clicks and says
		// so.
		if (product.getIsUseAble() == 1) {
			Button answerButton = (Button) findViewById(R.id.btn_answer);
			answerButton.setBackgroundColor(getResources().getColor(R.color.btn_answered));
			answerButton.setClickable(false);
			answerButton.setText("机会用完了");
		}
	}

	/** The URLs of the product's images, in their order; OurProductsActivity uses it too. */
	static List<String> imageUrls(RerurnAdvertVo product) {
		// A product with null images gives an empty list rather than null.
		List<String> imageUrls = new ArrayList<String>();
		if (product.getImages() != null) {
			for (TProductImagePath path : product.getImages()) {
				imageUrls.add(path.getProductImageNetUrl());
			}
		}
		return imageUrls;
	}

	/** One question text and one group of choices a question. */
	void buildQuiz(RerurnAdvertVo product) {
		LinearLayout questionLayout = (LinearLayout) findViewById(R.id.layout_questions);
		// Clearing both the layout and answerGroups first means a second call replaces the quiz
		// instead of adding to it. The two also stay aligned one group per question.
		questionLayout.removeAllViews();
		answerGroups.clear();
		// With no product or no questions the quiz stays empty, and submitAnswer then returns
		// without a request.
		if (product == null || product.getQuestions() == null) {
			return;
		}
		for (TQuestion question : product.getQuestions()) {
			TextView questionText = new TextView(context);
			questionText.setTypeface(MyApplication.fontTypeface);
			questionText.setText(question.getQuestionContent());
			questionLayout.addView(questionText);
			// One RadioGroup per question lets only one choice be checked in it. Each button
			// carries its TQuestionItem as its tag, which submitAnswer reads back.
			RadioGroup group = new RadioGroup(context);
			if (question.getItems() != null) {
				for (TQuestionItem item : question.getItems()) {
					RadioButton itemButton = new RadioButton(context);
					itemButton.setTypeface(MyApplication.fontTypeface);
					itemButton.setText(item.getItemContent());
					itemButton.setTag(item);
					group.addView(itemButton);
				}
			}
			questionLayout.addView(group);
			answerGroups.add(group);
		}
	}

	/** Sends the chosen item of each question as questionItemId, joined with ",". */
	private void submitAnswer() {
		// No groups means no quiz, so nothing is sent.
		if (answerGroups.size() == 0) {
			return;
		}
		StringBuffer chosen = new StringBuffer();
		for (RadioGroup group : answerGroups) {
			View checked = group.findViewById(group.getCheckedRadioButtonId());
			// Any unanswered question stops the whole submit with a toast, so a partial set of
			// answers is never sent.
			if (checked == null) {
				MyToastUtils.toastShow(context, "请选择答案", 20, Toast.LENGTH_SHORT);
				return;
			}
			// A comma goes only between ids: answers with item ids 12 and 7 give "12,7".
			if (chosen.length() != 0) {
				chosen.append(",");
			}
			chosen.append(((TQuestionItem) checked.getTag()).getQuestionItemId());
		}
		// A fresh detailParams map, so questionItemId reaches only this request.
		Map<String, String> params = detailParams();
		params.put("questionItemId", chosen.toString());
		answer(params);
	}

	/** Gives the share content of the product to the share service. */
	void setupShare(RerurnAdvertVo product) {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		String title = product.getProductTitle();
		String target = product.getProductUrl();
		// The first image becomes the share picture; with no images it stays null.
		String imageUrl = null;
		if (product.getImages() != null && product.getImages().size() != 0) {
			imageUrl = product.getImages().get(0).getProductImageNetUrl();
		}
		// Every platform gets the same title, link and picture.
		ShareTools.weixinShare(context, shareService, title, target, imageUrl, "", title);
		ShareTools.circleShare(context, shareService, title, target, imageUrl, "", title);
		ShareTools.qqShare(context, shareService, title, target, imageUrl, "", title);
		ShareTools.qqZoneShare(context, shareService, title, target, imageUrl, "", title);
		ShareTools.sinaShare(context, shareService, title, target, imageUrl, "", title);
		ShareTools.renRenShare(context, shareService, title, target, imageUrl, "", title);
		ShareTools.commonShare(context, shareService, title, target, imageUrl);
	}

	/**
	 * Lets the user pick a platform and posts the prepared share there; the listener hears how the
	 * post ended.
	 */
	void postShare(final SocializeListeners.SnsPostListener listener) {
		DialogUtils.showListDia(context, SHARE_PLATFORMS, new DialogUtils.SigleList() {
			@Override
			public void getIndex(int index) {
				// The picked index goes straight into SHARE_MEDIA.values(). Picking entry 2, QQ,
				// posts to values()[2], so reordering either list sends shares to another
				// platform.
				shareService.postShare(context, SHARE_MEDIA.values()[index], listener);
			}
		});
	}

	/**
	 * Sends detailParams to the given path. The listener decides what the reply means and must
	 * make the heart clickable again, since onClick disabled it.
	 */
	void submitCollect(String path, SuccessRequester.SuccessListener listener) {
		new SuccessRequester(context).submitRequest(detailParams(), path, listener);
	}

	/** Opens login when no user is stored; returns whether one is. */
	private boolean checkLogin() {
		// An empty stored id counts as logged out too.
		if (userId == null || userId.length() == 0) {
			startActivity(new Intent(context, LoginActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			return false;
		}
		return true;
	}

	/** Several numbers are joined with "|": the user picks one. */
	private void contact(String numbers, final boolean call) {
		if (numbers == null || numbers.length() == 0) {
			return;
		}
		// split takes a regular expression, so the bar is escaped. "111|222" gives two choices,
		// while a number without a bar is used directly.
		final String[] phones = numbers.split("\\|");
		if (phones.length == 1) {
			contactNumber(phones[0], call);
			return;
		}
		DialogUtils.showListDia(context, phones, new DialogUtils.SigleList() {
			@Override
			public void getIndex(int index) {
				contactNumber(phones[index], call);
			}
		});
	}

	private void contactNumber(String phone, boolean call) {
		if (call) {
			ContactUtils.makeCall(context, phone);
		} else {
			// The message is opened with an empty body.
			ContactUtils.sendMessage(context, phone, "");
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
			if (checkLogin()) {
				// The collect listeners make the heart clickable again on every result.
				v.setClickable(false);
				toggleCollect();
			}
			break;
		case R.id.share:
			// Share needs a shown product and a logged-in user; collect and answer need only the
			// login.
			if (shownProduct != null && checkLogin()) {
				share();
			}
			break;
		case R.id.btn_answer:
			if (checkLogin()) {
				submitAnswer();
			}
			break;
		case R.id.tv_detail_call:
			// Call and message need no login, only a shown product.
			if (shownProduct != null) {
				contact(shownProduct.getCallTelephone(), true);
			}
			break;
		case R.id.tv_detail_msg:
			if (shownProduct != null) {
				contact(shownProduct.getMsgTelephone(), false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session start, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up returns true and is consumed. Only back acts, closing with the reverse
		// slide.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
		}
		return true;
	}
}
