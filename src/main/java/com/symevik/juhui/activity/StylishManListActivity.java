/*
 * Lists products requested with productType 2 through ProductLoaderV3, paged and refreshable, for
 * the stored city, the device position and the age, occupation and gender passed in the intent.
 * onCreate reads the stored ids, wires the views, then loads page 1. Each refresh, load-more or
 * resume after a detail screen was opened calls loadProducts, which builds the request from shared
 * state (pageNumber, sortType, distanceFilter) and hands it with the operate type to
 * StylishManListCallback. The area header lists regions of the stored city from a local address
 * database, and the sort header lists the distance choices; picks go to the region and sort select
 * listeners.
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
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.ReflectionUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StylishManListActivity extends Activity implements View.OnClickListener,KwListView.OnKwRefreshListener {
	/**
	 * userAge and gender are set to -1 in onCreate when the intent has no such extra, which keeps
	 * them out of the request.
	 */
	int userAge = 0;
	String occupation = "";
	int gender = 0;
	KwListView listView;
	TideGirlAdapter adapter;
	Context context;
	String userId;
	String secretKey;
	private String provinceId;
	double latitude;
	double longitude;
	String cityId;
	/**
	 * Starts at 0 so the first loadProducts(1) asks for page 1.
	 */
	int pageNumber = 0;
	/**
	 * While empty, the request carries no dist parameter.
	 */
	String distanceFilter = "";
	String[] sortNames;
	String[] itemNames;
	String[] timeSortNames;
	String[] useSortNames;
	String[] shareSortNames;
	/**
	 * While empty, the request sends sortType 1.
	 */
	String sortType = "";
	String[] priceSortNames;
	String[] distanceNames;
	String[] itemNamesAlt;
	String[] itemNamesCopy;
	/**
	 * Set to 1 on an item click, after which every onResume reloads page 1.
	 */
	int refreshFlag;
	List<ZHLocationTable> regionList;
	DbUtils addressDb;
	String[] regionNames;
	private LinearLayout areaLayout;
	private LinearLayout sortLayout;
	private ImageView areaCheckImage;
	private ImageView sortCheckImage;
	SelectableTextAdapter areaAdapter;
	SelectableTextAdapter popupAdapter;
	PopupWindow areaPopup;
	private TextView backView;
	PopupWindow popupWindow;
	private TextView titleView;
	private TextView sendView;
	private LinearLayout anchorLayout;
	TextView tipView;
	TextView noteView;
	/**
	 * Shared by the adapter and StylishManItemClickListener, which indexes it by list position.
	 */
	List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stylish_man_list);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get(
				"sk");
		// Fills the view fields, which nothing else here assigns, so it must precede initViews and
		// the list setup.
		ReflectionUtils.findViews(this);
		initViews();
		provinceId = (String) SharePreferencesUtil.Read(this, "ids").get(
				"provinceId");
		cityId = (String) SharePreferencesUtil.Read(this, "ids").get("cityId");
		// Defaults: -1 for age and gender, null for occupation, 0 for the coordinates, sent as
		// "0.0".
		userAge = getIntent().getIntExtra("userAge", -1);
		occupation = getIntent().getStringExtra("occupation");
		gender = getIntent().getIntExtra("gender", -1);
		latitude = getIntent().getDoubleExtra("lat", 0);
		longitude = getIntent().getDoubleExtra("lon", 0);
		LogUtils.e("pp--", "---age--" + userAge + "-----job----" + occupation
				+ "-----sex-----" + gender + "----myLat-----" + latitude
				+ "--myLon--" + longitude);
		adapter = new TideGirlAdapter(this, products);
		listView.setAdapter(adapter);
		listView.setOnKwRefreshListener(this);
		listView.setOnItemClickListener(new StylishManItemClickListener());
		// Fills distanceNames before any sort click can happen, then loads the first page.
		loadSortArrays();
	}

	private void loadSortArrays() {
		sortNames = getResources().getStringArray(R.array.str_arr_sort);
		itemNames = getResources().getStringArray(R.array.str_arr_item);
		timeSortNames = getResources().getStringArray(R.array.str_arr_item_bytime);
		useSortNames = getResources().getStringArray(R.array.str_arr_item_byuse);
		shareSortNames = getResources().getStringArray(R.array.str_arr_item_byshare);
		priceSortNames = getResources().getStringArray(R.array.str_arr_item_byprice);
		distanceNames = getResources().getStringArray(R.array.str_arr_far);
		itemNamesAlt = getResources().getStringArray(R.array.str_arr_item);
		itemNamesCopy = getResources().getStringArray(R.array.str_arr_item);
		loadProducts(1);
	}

	private void loadProducts(int operateType) {
		// Runs first so pageNum carries the updated page; from the start, two load-mores reach
		// page 3 and a refresh returns to page 1.
		advancePage(operateType);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", userId);
		requestParams.put("secretKey", secretKey);
		requestParams.put("city", cityId);
		requestParams.put("pageNum", "" + pageNumber);
		requestParams.put("pageCount", "" + ApiConstants.PAGE_SIZE);
		requestParams.put("productType", "2");
		requestParams.put("userLatitude", "" + latitude);
		requestParams.put("userLongitude", "" + longitude);
		// Skips both a null occupation, from a missing extra, and an empty one.
		if (occupation != null && !occupation.equals("")) {
			requestParams.put("occupation", occupation);
		}
		if (userAge != -1) {
			requestParams.put("userAge", userAge + "");
		}
		if (gender != -1) {
			requestParams.put("gender", gender + "");
		}
		if (!sortType.equals("")) {
			requestParams.put("sortType", sortType);
		} else {
			requestParams.put("sortType", "1");
		}
		if (!distanceFilter.equals("")) {
			requestParams.put("dist", distanceFilter);
		}
		// the secret key is left out of the log
		Map<String, String> loggedParams = new HashMap<String, String>(requestParams);
		loggedParams.remove("secretKey");
		LogUtils.e("pp--", "===================777777----"
				+ loggedParams.toString());
		requestAdList(operateType, requestParams, 0);
	}

	// 1 loads the next page, anything else restarts at page 1
	private void advancePage(int operateType) {
		if (1 == operateType) {
			pageNumber++;
		} else {
			pageNumber = 1;
		}
	}

	final void requestAdList(int operateType, Map<String, String> requestParams,
			int flag) {
		// operateType is handed to the callback along with this activity. flag is not
		// read here.
		new ProductLoaderV3(context, 1).loadProductList(requestParams,
				"/product/getAdList",
				new StylishManListCallback(this, operateType));
	}

	private void initViews() {
		titleView.setText(getResources().getString(R.string.str_stylish_man));
		sendView.setText("说明");
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
	}

	/**
	 * Returns the rows whose parent_id is parentId. Here that is the children of the stored city.
	 */
	public List<ZHLocationTable> queryRegions(String parentId) {
		// If findAll throws a DbException, this empty list is returned.
		List<ZHLocationTable> regions = new ArrayList<ZHLocationTable>();
		openAddressDb();
		try {
			Selector selector = Selector.from(
							ZHLocationTable.class).where("parent_id", "=", parentId);
			regions = addressDb.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("ll--", "-----ssdddss-----" + regions.toString());
		return regions;
	}
	
	public void openAddressDb() {
		// Opens address.db in juhui/db under the external storage root, anew on every region
		// query.
		addressDb = DbUtils.create(context,
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/juhui/db", "address.db");
		LogUtils.e("db--", addressDb + "------------");
	}
	
	public String[] buildRegionNames(List<ZHLocationTable> regionList) {
		// Index 0 is a fixed first entry and index i names region i-1; three regions give four
		// entries.
		String[] names = new String[regionList.size() + 1];
		for (int i = 0; i < names.length; i++) {
			if (i == 0) {
				names[i] = "不限";
			} else {
				names[i] = regionList.get(i - 1).getRegion_name();
			}
		}
		return names;
	}
	
	
	public class StylishManItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Tells onResume to reload page 1 once the detail screen closes.
			refreshFlag = 1;
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					StylishManDetailActivity.class);
			// Position is one ahead of the products index, so position 2 opens products.get(1);
			// the raw position goes out as index.
			intent.putExtra("productId", products.get(position - 1)
					.getProductId());
			intent.putExtra("index", position);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in,
					R.anim.right_out);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_area:
			areaCheckImage.setImageResource(R.drawable.img_sp_check);
			sortCheckImage.setImageResource(R.drawable.img_sp_uncheck);
			// Queried on each click so the regions follow the current cityId.
			regionList = queryRegions(cityId);
			regionNames = buildRegionNames(regionList);
			popupAdapter = new SelectableTextAdapter(context,
					regionNames);
			popupWindow = PopWindowUtils.getMyPopupWindow(context,
					popupAdapter, R.layout.popwindow,
					R.id.layout_pop_sort,
					new StylishManRegionSelectListener(this));
			popupWindow.showAsDropDown(anchorLayout);
			popupWindow.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
			break;
		case R.id.layout_sort:
			areaCheckImage.setImageResource(R.drawable.img_sp_uncheck);
			sortCheckImage.setImageResource(R.drawable.img_sp_check);
			popupAdapter = new SelectableTextAdapter(context,
					distanceNames);
			popupWindow = PopWindowUtils.getMyPopupWindow(StylishManListActivity.this,
					popupAdapter, R.layout.popwindow,
					R.id.layout_pop_sort,
					new StylishManSortSelectListener(this));
			popupWindow.showAsDropDown(anchorLayout);
			popupWindow.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
			break;
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_send:
			startActivity(new Intent(context,InstructionActivity.class));
			overridePendingTransition(R.anim.left_in,
					R.anim.right_out);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Restarts at page 1.
		loadProducts(0);
	}

	@Override
	public void onLoadMore() {
		// Moves on to the next page.
		loadProducts(1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking, paired with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
		if (refreshFlag == 1) {
			loadProducts(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		// Every key-up is consumed by returning true; only back finishes the screen with the
		// reverse animation.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
		 }
		 return true;
	}
}
