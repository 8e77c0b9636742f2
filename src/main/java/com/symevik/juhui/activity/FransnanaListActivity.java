/*
 * Lists products page by page through /product/getAdList. loadPage builds the request from the
 * stored user, the city, the intent's profile and location, and the current filters.
 * FransnanaListResultListener gets the load mode to tell a refresh from a load-more. A pull to
 * refresh reloads page 1 and reaching the end asks for the next page. The two filter popups hand
 * the choice to their own listener classes, which read this screen's fields. Opening a detail sets
 * needReload, so returning to the list refreshes it.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.SelectableTextAdapter;
import com.symevik.juhui.adapters.TideGirlAdapter;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.ProductRequester;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fransnana products (productType 4) of the stored city, ten a page, with the district and sort
 * filters. A row opens FransnanaDetailActivity.
 */
public class FransnanaListActivity extends Activity implements View.OnClickListener,
		KwListView.OnKwRefreshListener {
	Context context;
	KwListView productList;
	private TextView backView, titleView, sendView;
	/** 地区、排序标签 */
	TextView areaLabel, sortLabel;
	private LinearLayout anchorLayout, areaLayout, sortLayout;
	private ImageView areaImage, sortImage;
	TideGirlAdapter productAdapter;
	/**
	 * Shared with the adapter and the result listener. A row at list position p shows
	 * products.get(p - 1).
	 */
	List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();
	String userId, secretKey, cityId;
	double userLatitude, userLongitude;
	int userAge = 0;
	String occupation = "";
	int gender = 0;
	/** Starts at 0: the first load asks for the next page, page 1. */
	int pageNum = 0;
	String distance = "";
	String sortType = "";
	/** 排序名称 */
	String[] distanceNames;
	/** "不限" and the districts of the city */
	String[] areaNames;
	List<ZHLocationTable> areaList;
	SelectableTextAdapter popupAdapter;
	PopupWindow popupWindow;
	/** Set when a detail page opens, so that every later onResume reloads page 1. */
	int needReload = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fransnana_list);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		cityId = (String) SharePreferencesUtil.Read(this, "ids").get("cityId");
		// A missing age or gender extra gives -1, which loadPage reads as "leave this filter out".
		userAge = getIntent().getIntExtra("userAge", -1);
		// May be null when the extra is absent; loadPage skips it when it is null or empty.
		occupation = getIntent().getStringExtra("occupation");
		gender = getIntent().getIntExtra("gender", -1);
		userLatitude = getIntent().getDoubleExtra("lat", 0);
		userLongitude = getIntent().getDoubleExtra("lon", 0);
		initViews();
		productAdapter = new TideGirlAdapter(this, products);
		productList.setAdapter(productAdapter);
		productList.setOnKwRefreshListener(this);
		productList.setOnItemClickListener(new ProductItemClickListener());
		// The sort names are read before the first load, so the sort popup can open at any time.
		distanceNames = getResources().getStringArray(R.array.str_arr_far);
		// loadPage(1) raises pageNum from 0 to 1, so the first request is page 1 in append mode.
		loadPage(1);
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		areaLabel = (TextView) findViewById(R.id.tv_area);
		sortLabel = (TextView) findViewById(R.id.tv_sort);
		anchorLayout = (LinearLayout) findViewById(R.id.layout_choose_container);
		areaLayout = (LinearLayout) findViewById(R.id.layout_area);
		sortLayout = (LinearLayout) findViewById(R.id.layout_sort);
		areaImage = (ImageView) findViewById(R.id.img_area);
		sortImage = (ImageView) findViewById(R.id.img_sort);
		productList = (KwListView) findViewById(R.id.listView_fransnana);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_fransnana));
		sendView.setText("说明");
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
	}

	/** 1 loads the next page and appends it; 0 reloads page 1 in place of the list. */
	private void loadPage(int loadMode) {
		if (1 == loadMode) {
			pageNum++;
		} else {
			// A refresh always restarts at page 1, whatever was loaded before.
			pageNum = 1;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		// Sent as read from preferences, even when no city is stored.
		params.put("city", cityId);
		params.put("pageNum", pageNum + "");
		params.put("pageCount", "10");
		params.put("productType", "4");
		params.put("userLatitude", userLatitude + "");
		params.put("userLongitude", userLongitude + "");
		if (!(occupation == null || occupation.equals(""))) {
			params.put("occupation", occupation);
		}
		// Age and gender skip only -1, so the field default of 0 would be sent if set without an
		// extra.
		if (userAge != -1) {
			params.put("userAge", userAge + "");
		}
		if (gender != -1) {
			params.put("gender", gender + "");
		}
		// With no sort chosen the request uses sortType "1".
		if (!sortType.equals("")) {
			params.put("sortType", sortType);
		} else {
			params.put("sortType", "1");
		}
		// dist is sent only once distance holds a non-empty value.
		if (!distance.equals("")) {
			params.put("dist", distance);
		}
		LogUtils.e("pp--", "===================777777----" + params.toString());
		requestAdList(loadMode, params, 0);
	}

	final void requestAdList(int loadMode, Map<String, String> params, int flag) {
		// A new requester per request. The listener keeps loadMode so it can append a page or
		// replace the list.
		new ProductRequester(context, 1).loadProducts(params, "/product/getAdList",
				new FransnanaListResultListener(this, loadMode));
	}

	/** "不限" first, then the district names: entry n is areas.get(n - 1). */
	public String[] toNameArray(List<ZHLocationTable> areas) {
		// Example: districts A and B give {"不限", "A", "B"}; an empty list gives {"不限"} alone.
		String[] names = new String[areas.size() + 1];
		names[0] = "不限";
		for (int i = 1; i < names.length; i++) {
			names[i] = areas.get(i - 1).getRegion_name();
		}
		return names;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_send:
			startActivity(new Intent(context, InstructionActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.layout_area:
			// The arrow of the opened filter shows as checked and the other as unchecked.
			areaImage.setImageResource(R.drawable.img_sp_check);
			sortImage.setImageResource(R.drawable.img_sp_uncheck);
			// Districts are reread from address.db each time the popup opens. A null result
			// becomes an empty list, so the popup still offers 不限.
			areaList = XUtilsUnit.getObjectList(context, "address.db", cityId);
			if (areaList == null) {
				areaList = new ArrayList<ZHLocationTable>();
			}
			areaNames = toNameArray(areaList);
			popupAdapter = new SelectableTextAdapter(context, areaNames);
			popupWindow = PopWindowUtils.getMyPopupWindow(context, popupAdapter,
					R.layout.popwindow, R.id.layout_pop_sort,
					new FransnanaListCityFilterListener(this));
			popupWindow.showAsDropDown(anchorLayout);
			break;
		case R.id.layout_sort:
			areaImage.setImageResource(R.drawable.img_sp_uncheck);
			sortImage.setImageResource(R.drawable.img_sp_check);
			popupAdapter = new SelectableTextAdapter(context, distanceNames);
			popupWindow = PopWindowUtils.getMyPopupWindow(context, popupAdapter,
					R.layout.popwindow, R.id.layout_pop_sort,
					new FransnanaListSortFilterListener(this));
			popupWindow.showAsDropDown(anchorLayout);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		loadPage(1);
	}

	public class ProductItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			needReload = 1;
			Intent intent = new Intent(getApplicationContext(), FransnanaDetailActivity.class);
			// The list has a header row: position 1 is products.get(0).
			intent.putExtra("productId", products.get(position - 1).getProductId());
			// index is the raw list position, header row included.
			intent.putExtra("index", position);
			intent.putExtra("lat", userLatitude);
			intent.putExtra("lon", userLongitude);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads page 1 in refresh mode, which also sets pageNum back to 1.
		if (needReload == 1) {
			loadPage(0);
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
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
		// Every key-up is consumed; only back closes the list with the reverse slide.
		return true;
	}
}
