/*
 * Builds the home screen: a banner pager with page dots, eight category tiles, a search icon and a
 * recommendation list, all set in one font loaded from assets. onCreate reads the stored user id,
 * key, login flag, city name and city id from shared preferences, then binds and styles the views.
 * Only when a network connection was found does it request the banners, start auto-scrolling and
 * start a delayed refresh thread. Banner, recommendation and user-info results come back through
 * separate listener classes that are given this activity, so fields such as user, latitude,
 * longitude, pageCount, dotViews and the banner lists are state shared with them and with
 * scrollHandler. Clicks on the tiles and the search icon open other screens carrying the location
 * and, for search, profile details.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.BitmapUtils;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerAdapter;
import com.symevik.juhui.adapters.RecommendAdapter;
import com.symevik.juhui.beans.BannerImage;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.tools.DateUtils;
import com.symevik.juhui.utils.ConnectityUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.analytics.MobclickAgent;
import customviews.MyListView;
import customviews.MyViewPager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	TextView titleText;
	private TextView tvRecommend, tvTideGirl, tvStylishMan,
	tvHomeDesign, tvFransnana, tvSpecialty, tvBeauty, tvSport,
	tvHealth;
	MyViewPager viewPager;
	private LinearLayout layoutDots, layoutTideGirl, layoutStylishMan,
			layoutHomeDesign, layoutFransnana, layoutSpecialty, layoutBeauty,
			layoutSport, layoutHealth;
	MyListView containerList;
	Context context;
	/**
	 * Assigned in setupViews from the current connectivity; onCreate reads it afterwards to decide
	 * whether to load anything at all.
	 */
	private boolean netConnected;
	/**
	 * Location sent with requests and intents; a value of 0 in either is treated as unknown and
	 * left out of the recommendation params.
	 */
	double latitude, longitude;
	RecommendAdapter adapter;
	private RequestQueue requestQueue;
	MyViewPagerAdapter bannerAdapter;
	/**
	 * dotIndex is recomputed on each page selection; assetFlag is read from the "assets"
	 * preferences under key "as" and defaults to 0.
	 */
	int dotIndex ,assetFlag=0 ;
	User user;
	List<ReconmendListUnit> recommendList;
	float downX;
	Typeface typeface;
	private ImageView searchImage;	
	SharedPreferences assetPreferences;
	/**
	 * Static, so a new instance replaces it every time this activity is created; images are cached
	 * under PICTURES_ROOT_DIR + "/fch/image".
	 */
	public static BitmapUtils bitmapUtils;
	SharedPreferences flagPreferences;
	String cityName = "" ;
	private String userId, secretKey,cityId="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_home_page);
        context = this;
        // The login flag defaults to 0 when it was never stored; loadLocalUser fetches user info
        // from the server only when it is non-zero.
        flagPreferences = SharePreferencesUtil.getPreferences(context, "flag");
		loginFlag = flagPreferences.getInt("flag", 0);
		typeface = Typeface.createFromAsset(getAssets(),"fonts/MicrosoftYaHeiGB.ttf");
		userId = (String) SharePreferencesUtil.Read(context, "uId").get("userId");
        secretKey = (String) SharePreferencesUtil.Read(context, "ScretKey").get("sk");
        bitmapUtils = new BitmapUtils(context, ApiConstants.PICTURES_ROOT_DIR+ "/fch/image");
		bitmapUtils.configDefaultLoadingImage(R.drawable.mydefault);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.mydefault);
		// RGB_565 uses two bytes per pixel instead of four, halving bitmap memory but dropping
		// alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        assetPreferences = SharePreferencesUtil.getPreferences(context, "assets");
        assetFlag = assetPreferences.getInt("as", 0);
        cityName = (String) SharePreferencesUtil.Read(context, "cityName").get("cityName");
        cityId = (String) SharePreferencesUtil.Read(context, "ids").get("cityId");
        // Normalised before setupViews, which calls cityName.equals and would throw on null.
        if (cityName == null) cityName = "";
		// findViews must run before setupViews, and setupViews before the netConnected check
		// below, because setupViews is where netConnected gets its value.
		findViews();
		setupViews();
		if (netConnected) {
			loadBanners(viewPager);
			startAutoScroll();
			// The delayed refresh task runs on its own thread rather than the UI thread.
			new Thread(new HomeRefreshDelayTask(this)).start();
		} else {
			// Offline: only a toast is shown; banners, auto-scroll and the refresh task are all
			// skipped.
			MyToastUtils.toastShow(context, getResources().getString(R.string.str_net_connect_notify), 20, Toast.LENGTH_SHORT);
		}
		// The touch and item listeners are attached whether or not a connection was found.
		viewPager.setOnTouchListener(new HomeTouchListener(this));
		containerList.setOnItemClickListener(new HomeProductClickListener(this));
	}

	private void findViews() {
		searchImage = (ImageView) findViewById(R.id.img_search);
		titleText = (TextView) findViewById(R.id.tv_tt_mid);
		tvRecommend = (TextView) findViewById(R.id.tv_reconmend);
		tvTideGirl = (TextView) findViewById(R.id.tv_tide_girl);
		tvStylishMan = (TextView) findViewById(R.id.tv_stylish_man);
		tvHomeDesign = (TextView) findViewById(R.id.tv_home_design);
		tvFransnana = (TextView) findViewById(R.id.tv_fransnana);
		tvSpecialty = (TextView) findViewById(R.id.tv_specialty);
		tvBeauty = (TextView) findViewById(R.id.tv_beauty);
		tvSport = (TextView) findViewById(R.id.tv_sport);
		tvHealth = (TextView) findViewById(R.id.tv_health);
		
		viewPager = (MyViewPager) findViewById(R.id.myViewPager);
		layoutDots = (LinearLayout) findViewById(R.id.layout_dots);
		layoutTideGirl = (LinearLayout) findViewById(R.id.lay_tide_girl);
		layoutStylishMan = (LinearLayout) findViewById(R.id.lay_stylish_man);
		layoutHomeDesign = (LinearLayout) findViewById(R.id.lay_home_design);
		layoutFransnana = (LinearLayout) findViewById(R.id.lay_fransnana);
		layoutSpecialty = (LinearLayout) findViewById(R.id.lay_specialty);
		layoutBeauty = (LinearLayout) findViewById(R.id.lay_beauty);
		layoutSport = (LinearLayout) findViewById(R.id.lay_sport);
		layoutHealth = (LinearLayout) findViewById(R.id.lay_health);
		containerList = (MyListView) findViewById(R.id.lay_containner);
	}
	
	
	/**
	 * The endpoint is built from BASE_URL on each call.
	 */
	public String getBannerUrl(){
		return ApiConstants.BASE_URL + "/product/getBannerImageUrls";
	}

	/** The logged-in user's id and key, sent in the request's body (not in its address), else null. */
	JSONObject getBannerBody(){
		// Both values must be present; one without the other yields null, and loadBanners then
		// sends a GET with no body.
		if(userId != null && secretKey != null){
			Map<String, String> credentials = new HashMap<String, String>();
			credentials.put("userId", userId);
			credentials.put("secretKey", secretKey);
			return new JSONObject(credentials);
		}
		return null;
	}
	
	/**
	 * With setup false, it creates size new dot views, marks only index 0 as current, and appends
	 * each one to both dotViews and layoutDots. With setup true, it only restyles existing dots so
	 * the one at position is current, so dotViews must already hold at least size entries.
	 */
	protected void updateDots(int size, int position, boolean setup) {
		for (int i = 0; i < size; i++) {
			if (setup)
				if (i == position)
					dotViews.get(i).setImageResource(R.drawable.page_now);
				else
					dotViews.get(i).setImageResource(R.drawable.page);
			else {
				ImageView dot = new ImageView(context);
				// setPadding takes raw pixels, giving 4 px of space on each side of every dot.
				dot.setPadding(4, 0, 4, 0);
				if (i == 0)
					dot.setImageResource(R.drawable.page_now);
				else
					dot.setImageResource(R.drawable.page);
				dotViews.add(dot);
				layoutDots.addView(dot);
			}
		}
	}

	private void loadBanners(MyViewPager viewPager) {
		// A new Volley queue is created and stored on every call.
		requestQueue = Volley.newRequestQueue(context);
	
		String httpUrl = getBannerUrl();
		JSONObject body = getBannerBody();
		// POST with the credentials body when they exist, otherwise GET; no error listener is
		// given, so only successful responses reach BannerLoadListener.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(body == null ? Request.Method.GET : Request.Method.POST, httpUrl, body,
						new BannerLoadListener(this), null);
		requestQueue.add(jsonObjectRequest);
	}

	private void setupViews() {
		netConnected = ConnectityUtils.isNetConnected(context);
		
		LogUtils.e("ff--", "0000----------"+ netConnected);
		titleText.setTypeface(typeface);
		// The title becomes the app name, a "-" and the city when a city name is stored, otherwise
		// just the app name.
		if (!cityName.equals("")) {
			titleText.setText(getResources().getString(R.string.app_name)
					+ "-" + cityName);
		} else {
			titleText.setText(getResources().getString(R.string.app_name));
		}
		tvTideGirl.setTypeface(typeface);
		tvStylishMan.setTypeface(typeface);
		tvHomeDesign.setTypeface(typeface);
		tvFransnana.setTypeface(typeface);
		tvSpecialty.setTypeface(typeface);
		tvBeauty.setTypeface(typeface);
		tvSport.setTypeface(typeface);
		tvHealth.setTypeface(typeface);
		tvRecommend.setTypeface(typeface);
		// The title, the search icon and the eight tiles all share onClick, which switches on the
		// view id.
		titleText.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		layoutTideGirl.setOnClickListener(this);
		layoutStylishMan.setOnClickListener(this);
		layoutHomeDesign.setOnClickListener(this);
		layoutFransnana.setOnClickListener(this);
		layoutSpecialty.setOnClickListener(this);
		layoutBeauty.setOnClickListener(this);
		layoutSport.setOnClickListener(this);
		layoutHealth.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	// ----------------------位置变化回调接口
	@Override
	public void onPageSelected(int position) {
		// Guards the modulo below: a pageCount of 0 is replaced by 3 rather than dividing by zero.
		if (pageCount == 0) {
			pageCount = 3;
		}
		// dotIndex is taken from pageOffset, not from the selected position.
		dotIndex = pageOffset % pageCount;
		// The pager position is wrapped onto the dots, e.g. with pageCount 3 a position of 4
		// highlights dot 4 % 3 = 1.
		updateDots(pageCount, position % pageCount, true);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public class PositionToastListener implements MyViewPagerAdapter.OnPageClickListener {
		@Override
		public void onPageClicked(int position) {
			// Shows the clicked page index as a toast.
			MyToastUtils.toastShow(context, "" + position, 20, Toast.LENGTH_SHORT);
		}

	}

	public void startAutoScroll() {
		autoScrolling = true;
		// 设置自动轮播默认延时3000毫秒
		scheduleScroll(3000);
	}

	void scheduleScroll(long delay) {
		// Removing any pending message 1 first keeps at most one scroll message queued, so
		// repeated calls restart the delay instead of stacking scrolls.
		scrollHandler.removeMessages(1);
		scrollHandler.sendEmptyMessageDelayed(1, delay);
	}

	private final int startPage = 1;

	/**
	 * pageCount starts at 1 so the modulo in onPageSelected is defined before any banners arrive.
	 */
	int pageOffset = 0, pageCount = 1;

	boolean resumed = true, autoScrolling = true;

	/**
	 * -1 and an empty string mean unknown and are left out of requests; once set, both keep their
	 * values across later calls.
	 */
	int userAge = -1;
	String occupation = "";

	List<String> imageUrls = new ArrayList<String>();
	List<BannerImage> bannerImages = new ArrayList<BannerImage>();
	List<ImageView> dotViews = new ArrayList<ImageView>();

	/**
	 * Builds the recommendation request from the credentials, optional profile fields and non-zero
	 * coordinates, then sends it to /product/getHomeRecommendProducts with HomeRecommendListener
	 * receiving the result. loadLocalUser runs first so user is read again from the local database
	 * before its fields are used.
	 */
	final void loadRecommends() {
		loadLocalUser();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		if (user != null) {
			if (user.getUserBirthTime() != null
					&& user.getUserBirthTime().length() != 0) {
				// Age is derived from the stored birth time through DateUtils.
				userAge = DateUtils.parseTimeMillsToInt(user.getUserBirthTime());
			}
			if (user.getUserOccupation() != null
					&& user.getUserOccupation().length() != 0) {
				occupation = user.getUserOccupation();
			}
			if(userAge != -1){
				params.put("userAge", userAge + "");
			}
			// Gender is always sent once a user exists, converted to a string.
			params.put("gender", user.getUserGender() + "");
			if (occupation.equals("")) {

			} else {
				params.put("occupation", user.getUserOccupation());
			}
		}
		if (latitude != 0) {
			params.put("userLatitude", latitude + "");
		}
		if (longitude != 0) {
			params.put("userLongitude", longitude + "");
		}
		// the secret key is left out of the log
		Map<String, String> loggedParams = new HashMap<String, String>(params);
		loggedParams.remove("secretKey");
		LogUtils.e("pp--", "lllll--------"+loggedParams.toString());
		new RecommendLoader(context).fetchRecommendsByPath(params, "/product/getHomeRecommendProducts",
				new HomeRecommendListener(this));
	}

	public void loadLocalUser() {
		// The juhui/db directory on external storage is created if missing before user.db is read.
		String rootDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/juhui/db/";
		File file = new File(rootDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		user = null;
		user = XUtilsUnit.getLocUser(context, "user.db");
		// Falls back to the server only when no local user exists and the login flag is non-zero;
		// that result arrives through HomeUserListener.
		if (user == null && loginFlag != 0) {
			loadUserInfo(userId, secretKey);
		}
	}

	public void loadUserInfo(String userId, String secretKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		new UserInfoLoader(context).fetchUserInfo(0, params,
				new HomeUserListener(this));
	}
	
	
	@Override
	public void onClick(View v) {
		if(user != null){
			LogUtils.e("pp--", "------onClick--------" + user.toString());
		}
		switch (v.getId()) {
		case R.id.img_search:
			Intent intent = new Intent(context, SearchActivty.class);
			// Search gets the coordinates and, when a user is known, age (if one can be derived),
			// gender and occupation; this also updates the userAge and occupation fields.
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			if (user != null) {
				if(user.getUserBirthTime() != null && user.getUserBirthTime().length() != 0){
					userAge = DateUtils.parseTimeMillsToInt(user.getUserBirthTime());
				}
				if(user.getUserOccupation() != null && user.getUserOccupation().length() != 0){
					occupation = user.getUserOccupation();
				}
				if(userAge != -1){
					intent.putExtra("userAge", userAge);
				}
				intent.putExtra("gender", user.getUserGender());
				if(occupation.equals("")){
					
				}else{
					intent.putExtra("occupation", user.getUserOccupation());
				}
			}
			if(latitude != 0){
				intent.putExtra("lat", latitude);
			}
			if(longitude != 0){
				intent.putExtra("lon", longitude);
			}
			startActivity(intent);
			// Plays the slide animation for the screen change.
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		// Each tile opens GeneralListActivity with a fixed type, 1 to 8 in tile order, and the
		// current coordinates, even when they are 0.
		case R.id.lay_tide_girl:
			Intent tideGirlIntent = new Intent(context, GeneralListActivity.class);
			tideGirlIntent.putExtra("type", 1);
			tideGirlIntent.putExtra("lat", latitude);
			tideGirlIntent.putExtra("lon", longitude);
			startActivity(tideGirlIntent);
			break;
		case R.id.lay_stylish_man:
			Intent stylishManIntent = new Intent(context, GeneralListActivity.class);
			stylishManIntent.putExtra("type", 2);
			stylishManIntent.putExtra("lat", latitude);
			stylishManIntent.putExtra("lon", longitude);
			startActivity(stylishManIntent);
			break;
		case R.id.lay_home_design:
			Intent homeDesignIntent = new Intent(context, GeneralListActivity.class);
			homeDesignIntent.putExtra("type", 3);
			homeDesignIntent.putExtra("lat", latitude);
			homeDesignIntent.putExtra("lon", longitude);
			startActivity(homeDesignIntent);
			break;
		case R.id.lay_fransnana:
			Intent fransnanaIntent = new Intent(context, GeneralListActivity.class);
			fransnanaIntent.putExtra("type", 4);
			fransnanaIntent.putExtra("lat", latitude);
			fransnanaIntent.putExtra("lon", longitude);
			startActivity(fransnanaIntent);
			break;
		case R.id.lay_specialty:
			Intent specialtyIntent = new Intent(context, GeneralListActivity.class);
			specialtyIntent.putExtra("type", 5);
			specialtyIntent.putExtra("lat", latitude);
			specialtyIntent.putExtra("lon", longitude);
			startActivity(specialtyIntent);
			break;
		case R.id.lay_beauty:
			Intent beautyIntent = new Intent(context, GeneralListActivity.class);
			beautyIntent.putExtra("type", 6);
			beautyIntent.putExtra("lat", latitude);
			beautyIntent.putExtra("lon", longitude);
			startActivity(beautyIntent);
			break;
		case R.id.lay_sport:
			Intent sportIntent = new Intent(context, GeneralListActivity.class);
			sportIntent.putExtra("type", 7);
			sportIntent.putExtra("lat", latitude);
			sportIntent.putExtra("lon", longitude);
			startActivity(sportIntent);
			break;
		case R.id.lay_health:
			Intent healthIntent = new Intent(context, GeneralListActivity.class);
			healthIntent.putExtra("type", 8);
			healthIntent.putExtra("lat", latitude);
			healthIntent.putExtra("lon", longitude);
			startActivity(healthIntent);
			break;
		}
	}

	@Override
	public void onPause() {
		// In this class only startAutoScroll sets autoScrolling back to true after this; onResume
		// does not.
		autoScrolling = false;
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}

	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
		// On every resume, user is replaced by MainActivity.currentUser, overriding whatever was
		// loaded before.
		user = MainActivity.currentUser;
		MobclickAgent.onPageStart("MainScreen"); 
	}
	/**
	 * Declared here but given its value in onCreate from the "flag" preferences.
	 */
	private int loginFlag = 0;
	
	/**
	 * Created with a reference to this activity; scheduleScroll posts message 1 to it.
	 */
	Handler scrollHandler = new HomePageHandler(this);
}
