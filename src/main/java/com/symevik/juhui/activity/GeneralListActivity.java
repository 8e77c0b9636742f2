/*
 * Shows a paged list of products of one type, with an area filter and a sort filter opened as
 * popups. onCreate reads the user id, key and city from shared preferences, and the product type,
 * age, occupation, gender and coordinates from the launching intent. It then binds the list to an
 * adapter over the products field and starts the first load. Every load goes through
 * updatePageNum, then loadProducts, which builds request parameters from the shared fields, then
 * fetchAdList, which hands them to ProductLoaderV3 with a GeneralListCallback.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.SelectableTextAdapter;
import com.symevik.juhui.adapters.TideGirlAdapter;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the title bar and filter bar, and as the list's refresh and
 * load-more listener.
 */
public class GeneralListActivity extends Activity implements View.OnClickListener,
		KwListView.OnKwRefreshListener {
	Context context;
	/** 产品列表 */
	KwListView listView;
	private LinearLayout sortLayout, areaLayout;
	/** 筛选选择栏 */
	private LinearLayout chooseContainer;
	/** 退出按钮，标题内容，说明按钮 */
	private TextView backText, titleText, sendText;
	/** 地区按钮 */
	TextView areaText;
	/** 产品类型 */
	int productType;
	/** 排序标签按钮 */
	TextView sortText;
	/** 排序平展按钮 图片 */
	private ImageView sortImage, areaImage;
	/** 适配器 */
	TideGirlAdapter adapter;
	/** 排序名称 */
	String[] sortNames;
	/** 距离名称 */
	String[] distanceNames;
	/** 子排序名称 */
	String[] itemNames;
	/** 子排序标签 */
	String[] itemLabels;
	/** 子排序标题 */
	String[] itemTitles;
	/** 以下是排序名称及其对应内容 */
	String[] timeItems, useItems, shareItems, priceItems;
	/** 用户 id */
	String userId, secretKey, cityId;
	/** 用户位置 */
	double latitude, longitude;

	/**
	 * Must run after onCreate has filled the user, city and filter fields, because it ends by
	 * sending the first request. Calling loadProducts(1) while pageNum is still 0 moves it to page
	 * 1.
	 */
	private void loadArrays() {
		sortNames = getResources().getStringArray(R.array.str_arr_sort);
		itemNames = getResources().getStringArray(R.array.str_arr_item);
		timeItems = getResources().getStringArray(R.array.str_arr_item_bytime);
		useItems = getResources().getStringArray(R.array.str_arr_item_byuse);
		shareItems = getResources()
				.getStringArray(R.array.str_arr_item_byshare);
		priceItems = getResources().getStringArray(
				R.array.str_arr_item_byprice);
		distanceNames = getResources().getStringArray(R.array.str_arr_far);
		itemLabels = getResources().getStringArray(R.array.str_arr_item);
		itemTitles = getResources().getStringArray(R.array.str_arr_item);
		loadProducts(1);
	}

	/**
	 * Passed to TideGirlAdapter in onCreate. The item click listener indexes it to find the tapped
	 * product.
	 */
	List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();

	/**
	 * loadState 1 asks for the next page, and any other value restarts at page 1. The same state
	 * is passed on to the callback.
	 */
	private void loadProducts(int loadState) {
		updatePageNum(loadState);
		Map<String, String> maps = new HashMap<String, String>();
		// userId and secretKey are sent only when non-null and non-empty, while cityId is skipped
		// only when null, so a logged-out user's request carries no credentials.
		if (userId != null && userId.length() != 0) {
			maps.put("userId", userId);
		}
		if (secretKey != null && secretKey.length() != 0) {
			maps.put("secretKey", secretKey);
		}
		if (cityId != null) {
			maps.put("city", cityId);
		}
		// 分页参数设置
		maps.put("pageNum", pageNum + "");
		// Must match the setPageSize call in onCreate, or load-more paging and the list's page
		// size disagree.
		maps.put("pageCount", "10");
		maps.put("productType", productType + "");
		// 地理位置参数设置
		if (latitude != 0.0) {
			maps.put("userLatitude", latitude + "");
		}
		if (longitude != 0.0) {
			maps.put("userLongitude", longitude + "");
		}
		// 用户信息参数设置
		if (occupation != null && !occupation.equals("")) {
			maps.put("occupation", occupation);
		}
		// -1 is the default onCreate uses for a missing age or gender, so it is omitted. The field
		// initialisers of 0 are overwritten before the first request.
		if (userAge != -1) {
			maps.put("userAge", userAge + "");
		}
		if (gender != -1) {
			maps.put("gender", gender + "");
		}
		// 条件筛选参数设置
		if (!sortType.equals("")) {
			maps.put("sortType", sortType);
		} else {
			maps.put("sortType", "1");
		}
		if (!distance.equals("")) {
			maps.put("dist", distance);
		}
		LogUtils.e("pp--", "===================777777----" + maps.toString());
		fetchAdList(loadState, maps, 0);
	}

	/**
	 * 从网络端去获取数据
	 * 
	 * @param loadState
	 * @param maps
	 */
	final void fetchAdList(final int loadState, Map<String, String> maps,
                            int opCode) {

		// A new loader is made for each request, and loadState travels with the
		// GeneralListCallback into the response handling.
		new ProductLoaderV3(context, 1).loadProductList(maps, "/product/getAdList", new GeneralListCallback(
				GeneralListActivity.this, loadState));
	}

	/** 加载更多时页码加一，否则重置为第一页 */
	private void updatePageNum(int loadState) {
		// Example: the field starts at 0, the first load from loadArrays makes it 1, two
		// load-mores make it 3, and a refresh sets it back to 1.
		if (1 == loadState) {
			pageNum++;
		} else {
			pageNum = 1;
		}
	}

	String sortType = "";

	/**
	 * areaNames always holds one entry more than areas: the leading no-limit label added by
	 * toNameArray.
	 */
	List<ZHLocationTable> areas;
	DbUtils database;
	String distance = "";
	int fromDetail;
	int gender = 0;
	int pageNum = 0;
	String occupation = "";
	int userAge = 0;
	String[] areaNames;
	SelectableTextAdapter sortAdapter;
	SelectableTextAdapter popupAdapter;
	PopupWindow popupWindow;
	PopupWindow choicePopup;

	private void setupTitleBar() {

		backText.setTypeface(MyApplication.fontTypeface);
		titleText.setTypeface(MyApplication.fontTypeface);
		switch (productType) {
		case 1:
			titleText.setText(getResources().getString(R.string.str_tide_girl));
			break;
		case 2:
			titleText.setText(getResources()
					.getString(R.string.str_stylish_man));
			break;
		case 3:
			titleText.setText(getResources().getString(
					R.string.str_home_design));
			break;
		case 4:
			titleText.setText(getResources().getString(R.string.str_fransnana));
			break;
		case 5:
			titleText.setText(getResources().getString(R.string.str_specialty));
			break;
		case 6:
			titleText.setText(getResources().getString(R.string.str_beauty));
			break;
		case 7:
			titleText.setText(getResources().getString(R.string.str_sport));
			break;
		case 8:
			titleText.setText(getResources().getString(R.string.str_health));
			break;
		default:
			break;
		}
		sendText.setVisibility(View.INVISIBLE);
		sendText.setText("说明");
		backText.setOnClickListener(this);
		sendText.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
	}

	/**
	 * Returns the location rows whose parent_id equals parentid, here the areas under the stored
	 * city. On a DbException the trace is printed and the empty list created before the query is
	 * returned.
	 */
	public List<ZHLocationTable> queryAreas(String parentid) {
		openDatabase();
		List<ZHLocationTable> areas = new ArrayList<ZHLocationTable>();
		try {
			areas = database.findAll(Selector
					.from(ZHLocationTable.class)
					.where("parent_id", "=", parentid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("ll--", "-----ssdddss-----" + areas.toString());
		return areas;
	}

	/**
	 * Opens address.db in juhui/db on external storage through xUtils DbUtils, replacing the
	 * database field on each call.
	 */
	public void openDatabase() {
		database = DbUtils.create(
				context,
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/juhui/db", "address.db");
		LogUtils.e("db--", database + "------------");

	}

	/**
	 * Slot 0 holds the no-limit label and area k sits at slot k+1. Example: three areas give a
	 * four-entry array, and slot 2 holds the second area's name. An empty list gives only the
	 * no-limit label.
	 */
	public String[] toNameArray(List<ZHLocationTable> areas) {
		String[] buffer = new String[areas.size() + 1];
		for (int i = 0; i < buffer.length; i++) {
			if (i == 0) {
				buffer[i] = "不限";
			} else {
				buffer[i] = areas.get(i - 1).getRegion_name();
			}
		}
		return buffer;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_send:
			Intent intentExposition = new Intent(context,
					InstructionActivity.class);
			startActivity(intentExposition);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		// The check icon marks the active filter. The area popup lists the children of the stored
		// cityId, and GeneralListRegionPopListener receives the choice.
		case R.id.layout_area:
			areaImage.setImageResource(R.drawable.img_sp_check);
			sortImage.setImageResource(R.drawable.img_sp_uncheck);
			areas = queryAreas(cityId);
			areaNames = toNameArray(areas);
			popupAdapter = new SelectableTextAdapter(context, areaNames);
			choicePopup = PopWindowUtils.getMyPopupWindow(context, popupAdapter,
					R.layout.popwindow, R.id.layout_pop_sort,
					new GeneralListRegionPopListener(this));
			choicePopup.showAsDropDown(chooseContainer);
			choicePopup.showAtLocation(chooseContainer, Gravity.TOP, 20, 0);
			break;
		// The sort popup lists distanceNames, and GeneralListSortPopListener receives the choice.
		case R.id.layout_sort:
			areaImage.setImageResource(R.drawable.img_sp_uncheck);
			sortImage.setImageResource(R.drawable.img_sp_check);
			popupAdapter = new SelectableTextAdapter(context, distanceNames);
			choicePopup = PopWindowUtils.getMyPopupWindow(this, popupAdapter,
					R.layout.popwindow, R.id.layout_pop_sort,
					new GeneralListSortPopListener(this));
			choicePopup.showAsDropDown(chooseContainer);
			choicePopup.showAtLocation(chooseContainer, Gravity.TOP, 20, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);// 设置手机屏幕朝向
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_list);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this,
				"uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this,
				"ScretKey").get("sk");
		// Defaults to 1 when the launcher passes no "type". The value picks the title in
		// setupTitleBar and is sent as productType.
		productType = getIntent().getIntExtra("type", 1);
		initViews();
		setupTitleBar();
		provinceId = (String) SharePreferencesUtil.Read(this,
				"ids").get("provinceId");
		// May be null if the "ids" preferences hold no city; loadProducts then sends no city.
		cityId = (String) SharePreferencesUtil.Read(this,
				"ids").get("cityId");
		userAge = getIntent().getIntExtra("userAge", -1);
		occupation = getIntent().getStringExtra("occupation");
		gender = getIntent().getIntExtra("gender", -1);
		latitude = getIntent().getDoubleExtra("lat", 0.0);
		longitude = getIntent().getDoubleExtra("lon", 0.0);
		LogUtils.e("pp--", "---age--" + userAge + "-----job----" + occupation
				+ "-----sex-----" + gender + "----myLat-----" + latitude
				+ "--myLon--" + longitude);
		adapter = new TideGirlAdapter(this, products);
		listView.setAdapter(adapter);
		listView.setOnKwRefreshListener(this);
		// 设置分页量
		listView.setPageSize(ApiConstants.PAGE_SIZE);
		listView.setOnItemClickListener(new ProductItemClickListener());
		// Runs last because the first request reads the fields set above.
		loadArrays();
	}

	private String provinceId;

	private void initViews() {
		backText = (TextView) findViewById(R.id.tv_back);
		titleText = (TextView) findViewById(R.id.tv_content);
		sendText = (TextView) findViewById(R.id.tv_send);
		areaText = (TextView) findViewById(R.id.tv_area);
		sortText = (TextView) findViewById(R.id.tv_sort);
		chooseContainer = (LinearLayout) findViewById(R.id.layout_choose_container);
		areaLayout = (LinearLayout) findViewById(R.id.layout_area);
		sortLayout = (LinearLayout) findViewById(R.id.layout_sort);
		areaImage = (ImageView) findViewById(R.id.img_area);
		sortImage = (ImageView) findViewById(R.id.img_sort);
		listView = (KwListView) findViewById(R.id.listView_stylishman);
	}

	/** 向下滑动 */
	@Override
	public void onRefresh() {
		loadProducts(0);
	}

	/** 向上滑动 */
	@Override
	public void onLoadMore() {
		loadProducts(1);
	}

	/**
	 * 产品列表项点击监听器
	 * 
	 */
	public class ProductItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			fromDetail = 1;
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					GeneralDetailActivity.class);
			// The list position is one ahead of the products index, so position - 1 is looked up,
			// while the unshifted position goes out as "index".
			intent.putExtra("productId", products.get(position - 1)
					.getProductId());
			intent.putExtra("index", position);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are paired so the analytics library can track time on
		// this screen.
		MobclickAgent.onResume(this);
		// The first resume after onCreate does not refetch, since loadArrays already did. Once a
		// product has been opened, returning reloads from page 1.
		if (fromDetail == 1) {
			loadProducts(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
		}
		return true;
	}
}
