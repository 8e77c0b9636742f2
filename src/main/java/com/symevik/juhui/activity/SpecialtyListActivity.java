/*
 * Lists specialty products (productType 5) page by page. Each request carries the stored city plus
 * the age, occupation, gender and location passed in the Intent. onCreate reads stored credentials
 * and location ids, binds the view fields, sets the adapter over products, and calls initSortData,
 * which loads the label arrays and requests page 1. The area bar lists the location rows whose
 * parent is cityId, read from a local SQLite file, in a popup; the sort bar shows distance
 * choices. Each popup reports the pick to a listener class given this activity. Opening a product
 * sets needRefresh, so onResume reloads page 1 on return.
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
import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.SelectableTextAdapter;
import com.symevik.juhui.adapters.TideGirlAdapter;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.ReflectionUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爱特产页面
 *
 */
public class SpecialtyListActivity extends Activity implements
		View.OnClickListener,KwListView.OnKwRefreshListener {
	KwListView listView;
	TideGirlAdapter adapter;
	Context context;
	String userId;
	String secretKey;
	private String provinceId;
	String cityId;

	double latitude;
	double longitude;

	String[] sortNames;
	String[] itemNames;
	String[] itemLabels;
	String[] itemValues;
	String[] farDistanceNames;
	String[] timeSortNames;
	String[] useSortNames;
	String[] shareSortNames;
	String[] priceSortNames;
	/**
	 * Set to 1 when a product is opened; onResume then reloads page 1. Nothing in this class sets
	 * it back to 0.
	 */
	int needRefresh;

	List<ZHLocationTable> areas;
	DbUtils dbManager;
	String[] areaNames;

	SelectableTextAdapter areaAdapter;
	SelectableTextAdapter sortAdapter;

	PopupWindow areaPopup;
	PopupWindow sortPopup;

	private TextView backView, titleView,instructionView;
	TextView areaTextView, sortTextView;

	private LinearLayout anchorLayout;
	private ImageView areaCheckView, sortCheckView;

	private LinearLayout areaLayout, sortLayout;

	/** 年龄 */
	int userAge = 0;
	/** 职业 */
	String occupation = "";
	/** 性别 */
	int gender = 0;

	/**
	 * 0 before the first load; initSortData's loadPage(1) moves it to 1.
	 */
	int pageNum = 0;
	/**
	 * Empty means no distance filter, and loadPage leaves dist out.
	 */
	String distance = "";

	/**
	 * Empty means default ordering, and loadPage sends sortType 1.
	 */
	String sortType = "";

	List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 锁定屏幕方向，不随传感器旋转 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialty_list);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get(
				"sk");
		// The view fields used below are not assigned anywhere else in this class, so this call
		// must precede setupViews and listView.setAdapter.
		ReflectionUtils.findViews(SpecialtyListActivity.this);
		setupViews();
		provinceId = (String) SharePreferencesUtil.Read(SpecialtyListActivity.this, "ids").get("provinceId");
		// cityId goes into every request as city and is the parent id for the area popup query.
		cityId = (String) SharePreferencesUtil.Read(SpecialtyListActivity.this, "ids").get("cityId");

		Intent intent = getIntent();
		// A value of -1 marks an absent age or gender, and loadPage then leaves that parameter
		// out. Missing coordinates default to 0.0 and are still sent.
		userAge = intent.getIntExtra("userAge", -1);
		occupation = intent.getStringExtra("occupation");
		gender = intent.getIntExtra("gender", -1);
		latitude = intent.getDoubleExtra("lat", 0.0);
		longitude = intent.getDoubleExtra("lon", 0.0);

		LogUtils.e("pp--", "---age--" + userAge + "-----job----" + occupation
				+ "-----sex-----" + gender + "----myLat-----" + latitude + "--myLon--"+ longitude);

		adapter = new TideGirlAdapter(this, products);
		listView.setAdapter(adapter);
		listView.setOnKwRefreshListener(this);

		listView.setOnItemClickListener(new ProductItemClickListener());
		// initSortData also issues the first request, so it must run after the adapter and
		// listeners are in place.
		initSortData();
	}

	private void initSortData() {
		sortNames = getResources().getStringArray(R.array.str_arr_sort);
		itemNames = getResources().getStringArray(R.array.str_arr_item);

		timeSortNames = getResources().getStringArray(
				R.array.str_arr_item_bytime);
		useSortNames = getResources().getStringArray(R.array.str_arr_item_byuse);
		shareSortNames = getResources().getStringArray(
				R.array.str_arr_item_byshare);
		priceSortNames = getResources().getStringArray(
				R.array.str_arr_item_byprice);
		farDistanceNames = getResources().getStringArray(R.array.str_arr_far);
		// itemLabels and itemValues are read from the same str_arr_item array as itemNames.
		itemLabels = getResources().getStringArray(R.array.str_arr_item);
		itemValues = getResources().getStringArray(R.array.str_arr_item);

		loadPage(1);

	}

	private void loadPage(int loadType) {
		updatePageNum(loadType);
		Map<String, String> datas = new HashMap<String, String>();
		// userId, secretKey and city are put even when null, since HashMap accepts null values.
		datas.put("userId", userId);
		datas.put("secretKey", secretKey);

		 datas.put("city", cityId);

		datas.put("pageNum", "" + pageNum);
		datas.put("pageCount", "10");
		datas.put("productType", "5");


		// Coordinates go out as Java double strings, for example 0.0 when the Intent had none.
		datas.put("userLatitude", latitude + "");
		datas.put("userLongitude", longitude + "");

		// A null or empty occupation is left out.
		if (occupation != null && !occupation.equals(""))
			datas.put("occupation", occupation);
		if (userAge != -1) {
			datas.put("userAge", userAge + "");
		}

		if (gender != -1) {
			datas.put("gender", gender + "");
		}

		if (!sortType.equals("")) {
			datas.put("sortType", sortType);
		} else
			datas.put("sortType", "1");

		if (!distance.equals("")) {
			datas.put("dist", distance);
		}

		// 日志中不输出密钥
		Map<String, String> logDatas = new HashMap<String, String>(datas);
		logDatas.remove("secretKey");
		LogUtils.e("pp--", "===================777777----" + logDatas.toString());
		// datas, not logDatas, is sent, so the key still reaches the request.
		requestProductList(loadType, datas, 0);
	}

	final void requestProductList(int loadType, Map<String, String> datas,
			int from) {
		// A new ProductLoaderV3 is built for each request, and its listener is given this activity
		// and loadType.
		new ProductLoaderV3(context, 1).loadProductList(datas, "/product/getAdList",
				new SpecialtyListLoadListener(this, loadType));
	}

	/**
	 * For example, the first load moves 0 to 1 and each load-more adds 1. A refresh, or a resume
	 * after opening a product, goes back to 1.
	 */
	private void updatePageNum(int loadType) {
		if (1 == loadType) {
			pageNum++;
		} else {
			pageNum = 1;
		}
	}

	private void setupViews() {
		titleView.setText(getResources().getString(R.string.str_specialty));
		instructionView.setText("说明");

		backView.setOnClickListener(this);
		instructionView.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {


		case R.id.layout_area:
			// The check marks show which bar is active, here area checked and sort unchecked.
			areaCheckView.setImageResource(R.drawable.img_sp_check);
			sortCheckView.setImageResource(R.drawable.img_sp_uncheck);

			// Each tap queries the database again and rebuilds the names, with 不限 at index 0.
			areas = queryAreas(cityId);
			areaNames = getAreaNames(areas);

			// The area popup reuses the sortAdapter and sortPopup fields, so only the most
			// recently opened popup is held. areaAdapter and areaPopup are not assigned here.
			sortAdapter = new SelectableTextAdapter(context, areaNames);

			sortPopup = PopWindowUtils.getMyPopupWindow(context, sortAdapter,
					R.layout.popwindow, R.id.layout_pop_sort,
					new SpecialtyListCitySelectListener(SpecialtyListActivity.this));
			sortPopup.showAsDropDown(anchorLayout);
			sortPopup.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
			break;
		case R.id.layout_sort:
			areaCheckView.setImageResource(R.drawable.img_sp_uncheck);
			sortCheckView.setImageResource(R.drawable.img_sp_check);
			// The sort choices are farDistanceNames, loaded from str_arr_far.
			sortAdapter = new SelectableTextAdapter(context, farDistanceNames);
			sortPopup = PopWindowUtils.getMyPopupWindow(
					SpecialtyListActivity.this, sortAdapter, R.layout.popwindow,
					R.id.layout_pop_sort, new SpecialtyListSortSelectListener(
							SpecialtyListActivity.this));
			sortPopup.showAsDropDown(anchorLayout);
			sortPopup.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
			break;

		// R.id.tv_send opens InstructionActivity with the forward slide animation.
		case R.id.tv_send:
			Intent intent = new Intent(context, InstructionActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the database on every call and returns the rows whose parent_id equals parentId, for
	 * example the entries under the current city.
	 */
	public List<ZHLocationTable> queryAreas(String parentId) {

		List<ZHLocationTable> areas = new ArrayList<ZHLocationTable>();
		// On a query exception the stack trace is printed and areas stays empty.
		openDatabase();
		try {

			areas = dbManager
					.findAll(Selector.from(ZHLocationTable.class)
							.where("parent_id", "=", parentId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("ll--", "-----ssdddss-----" + areas.toString());
		return areas;
	}

	public void openDatabase() {
		// The folder is the external storage root plus /juhui/db, and DbUtils.create opens
		// address.db inside it.
		String dbFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db";
		dbManager = DbUtils.create(context, dbFolder, "address.db");
		LogUtils.e("db--", dbManager + "------------");
	}

	public String[] getAreaNames(List<ZHLocationTable> areas) {
		// The array has one slot more than the rows: index 0 holds 不限 and row i-1 fills index i.
		// So 3 rows give 4 names, and no rows give just 不限.
		String[] areaNames = new String[areas.size() + 1];
		for (int i = 0; i < areaNames.length; i++) {
			if (i == 0) {
				areaNames[i] = "不限";
			} else {

				areaNames[i] = areas.get(i - 1).getRegion_name();
			}

		}
		return areaNames;
	}

	@Override
	public void onRefresh() {
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		loadPage(1);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// This also runs right after the first onCreate, but needRefresh is still 0 then, so the
		// initial page is not loaded twice.
		if (needRefresh == 1) {
			loadPage(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 处理物理按键
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up event is consumed by returning true. Only BACK has an action, which closes
		// the page with the backward slide.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		default:
			return true;
		}
		return true;
	}

	public class ProductItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the list for a reload when this page resumes.
			needRefresh = 1;
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					SpecialtyDetailActivity.class);
			// Rows are offset by one: list position 1 maps to products.get(0).
			intent.putExtra("productId", products.get(position - 1)
					.getProductId());
			// index receives the raw list position, not the products index.
			intent.putExtra("index", position);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}
}
