/*
 * Runs a product search screen: the user types a title and taps the search button, and results
 * show in a pull-to-refresh list with paging. Credentials come from shared preferences, and
 * location, age, occupation and gender come from the launching intent. All of these go into every
 * request that requestProducts builds. The first search builds the adapter and list listeners
 * through initList, and later searches only re-query. Refresh and load-more callbacks re-enter
 * requestProducts with type 0 or 1, which resets or advances pageNum. Tapping a result opens its
 * detail page.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.ProductListAdapter;
import com.symevik.juhui.network.ProductListLoader;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.UnitTools;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 * 
 * 
 */
public class SearchActivty extends Activity implements OnClickListener, KwListView.OnKwRefreshListener {
	private TextView backView;
	private TextView titleView;
	private TextView sendView;
	ImageView clearView;
	KwListView searchList;
	EditText searchInput;
	TextView searchButton;
	ProductListAdapter adapter;
	Context context;
	private String userId, secretKey;
	private double latitude, longitude, reservedValueR, reservedValueS;
	boolean isSearchActive;
	private boolean listInitialized;
	/**
	 * Starts at 0, but every request passes through updatePageNum first, so the first page ever
	 * sent is 1.
	 */
	int pageNum = 0;
	/**
	 * These are -1 when the intent carries no value, and -1 means the field is left out of the
	 * request.
	 */
	int userAge = 0;
	String occupation = "";
	int gender = 0;
	String productTitle = "";;
	List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before content is set, so this stays ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_activty);
		context = this;
		// Either credential may be null, and requestProducts then leaves that key out.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		latitude = getIntent().getDoubleExtra("lat", 0);
		longitude = getIntent().getDoubleExtra("lon", 0);
		userAge = getIntent().getIntExtra("userAge", -1);
		occupation = getIntent().getStringExtra("occupation");
		gender = getIntent().getIntExtra("gender", -1);
		// initViews must run before applyStyles and the key listener, because both use the views
		// it looks up.
		initViews();
		applyStyles();
		searchInput.setOnKeyListener(new SearchKeyListener(this));

	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		clearView = (ImageView) findViewById(R.id.img_clear);
		searchList = (KwListView) findViewById(R.id.listView_search);
		searchInput = (EditText) findViewById(R.id.et_search);
		searchButton = (TextView) findViewById(R.id.tv_search);
	}

	/**
	 * 初始化显示内容列表
	 */
	final void initList() {
		// This is set first, so later search-button taps call requestProducts directly and do not
		// rebuild the adapter.
		listInitialized = true;
		// The adapter shares the products list, and ResultItemClickListener also reads that list
		// to resolve taps.
		adapter = new ProductListAdapter(this, products);
		searchList.setAdapter(adapter);
		searchList.setOnKwRefreshListener(this);
		searchList.setOnItemClickListener(new ResultItemClickListener());
		startSearch();
	}

	/**
	 * 开始搜索
	 */
	private void startSearch() {
		// A new search (ENTER runs it each time) replaces the results from page 1.
		requestProducts(0);
	}

	/**
	 * 搜索事件
	 * 
	 * @param type
	 *            1:上刷。0：下拉
	 */
	private void requestProducts(int type) {
		// The page number is updated before the map is built, so the "pageNum" value matches this
		// request.
		updatePageNum(type);
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (secretKey != null) {
			params.put("secretKey", secretKey);
		}
		// The key is sent exactly as spelled here.
		params.put("productTile", productTitle);
		params.put("pageNum", "" + pageNum);
		params.put("pageCount", "10");
		// A coordinate of 0, the intent default, counts as no location and is left out.
		if (latitude != 0) {
			params.put("userLatitude", "" + latitude);
		}
		if (longitude != 0) {
			params.put("userLongitude", "" + longitude);
		}
		// An occupation that is null or empty is left out of the request.
		if (occupation != null && !occupation.equals("")) {
			params.put("occupation", occupation);
		}
		if (userAge != -1) {
			params.put("userAge", userAge + "");
		}
		if (gender != -1) {
			params.put("gender", gender + "");
		}

		// 日志中不输出密钥
		Map<String, String> logParams = new HashMap<String, String>(params);
		logParams.remove("secretKey");
		LogUtils.e("pp--", "-----search---" + logParams.toString());

		sendSearchRequest(type, params, 1);
	}

	private void sendSearchRequest(final int type, final Map<String, String> params, int requestType) {
		// Each request uses a new loader, and the result handler receives the activity and the
		// refresh or load-more type.
		new ProductListLoader(this).loadProducts(params, new SearchResultHandler(this, type));
	}

	private void updatePageNum(int type) {
		// Example: onRefresh sends page 1, two onLoadMore calls then send pages 2 and 3, and the
		// next refresh resets to 1.
		if (1 == type) {
			pageNum++;
		} else {
			pageNum = 1;
		}
	}

	/**
	 * 设置样式
	 */
	private void applyStyles() {
		titleView.setText(this.getResources().getString(R.string.str_content_tt_mid_search));
		sendView.setText("说明");
		searchInput.setTypeface(MyApplication.fontTypeface);
		searchInput.setTextSize(UnitTools.px2sp(context, 24));
		searchButton.setTypeface(MyApplication.fontTypeface);
		searchButton.setTextSize(UnitTools.px2sp(context, 24));
		// 添加输入框的监听，用于更新展示内容
		searchInput.addTextChangedListener(textWatcher);
		// 为控件设置监听事件
		clearView.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_send:
			// 进入说明页面
			Intent intent = new Intent(this, InstructionActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.et_search:
			searchInput.setFocusableInTouchMode(true);
			searchButton.setVisibility(View.VISIBLE);
			break;
		case R.id.img_clear:
			searchInput.setText("");
			break;
		case R.id.tv_search:
			// If the search is active, the first tap builds the list, which searches once, and
			// later taps search page 1 again. If it is not active, the button closes the page like
			// back.
			if (isSearchActive) {
				if (listInitialized) {
					requestProducts(0);
				} else {
					initList();
				}
			} else {
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 搜索结果列表点击事件
	 * 
	 */
	public class ResultItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			// List positions run one ahead of products, so position 1 reads products.get(0).
			products.get(position - 1).getProductType();
			intent.setClass(context, GeneralDetailActivity.class);
			intent.putExtra("productId", products.get(position - 1).getProductId());
			// The detail page always receives index 10 from this screen, with the user's
			// coordinates.
			intent.putExtra("index", 10);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}

	}

	/**
	 * 上拉加载下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-down reloads from page 1.
		requestProducts(0);
	}

	@Override
	public void onLoadMore() {
		// Load-more asks for the next page after pageNum.
		requestProducts(1);
	}

	/**
	 * 输入框变化监听
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	// 按键抬起的事件
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		}
		// Returning true consumes every key-up, not only back.
		return true;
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

}
