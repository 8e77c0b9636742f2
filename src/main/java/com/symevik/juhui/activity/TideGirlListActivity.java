/*
 * Lists products of type 1 for the city saved in preferences, one page of ten at a time, in a
 * pull-to-refresh KwListView. The age, occupation, gender and coordinates from the intent become
 * optional request filters. Every load goes through requestProducts, which sets pageNum and builds
 * the parameter map, and TideGirlListCallback receives the response together with the load
 * trigger. The area and sort headers open popups whose listeners get this activity. Tapping a row
 * opens TideGirlDetailActivity and sets needReload, so returning to this screen reloads page one.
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
import com.symevik.juhui.network.ProductLoaderV4;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.ReflectionUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TideGirlListActivity extends Activity implements View.OnClickListener,KwListView.OnKwRefreshListener{
	private Context context;
	private LinearLayout layout_area,layout_sort;
	KwListView lv_product;
	private TextView tv_title,tv_send,tv_back;
	private LinearLayout anchorLayout; // 弹出框停留在anchor之下
	private ImageView iv_area,iv_sort;
	private String provinceId;
	PopupWindow districtPopup,sortClassPopup;
	TextView tv_district,tv_selected;
	String userId,secretKey;
	int needReload=0; // 从详情页返回后,标识变为1,从而进入页面后自动刷新
	/**
	 * Both default to 0 when the intent has no extra, and requestProducts treats 0 as absent.
	 */
	double userLatitude, userLongitude;
	private void initViews() {
		tv_title.setText(getResources().getString(R.string.str_tide_girl));
		tv_send.setText("说明");
		
		tv_back.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		layout_area.setOnClickListener(this);
		layout_sort.setOnClickListener(this);
	}
	String cityId; 
	/**
	 * Fixed page size, sent as pageCount with every request.
	 */
	private static final int PAGE_COUNT=10;
	/**
	 * onCreate overwrites userAge with -1 when the intent lacks the extra, and -1 means no age
	 * filter; gender follows the same rule.
	 */
	int userAge=0;String occupation="";
	int gender=0;
	/**
	 * Stays 0 until the first request. requestProducts(1) in initSortOptions raises it to 1, each
	 * load-more adds one, and a refresh resets it to 1.
	 */
	int pageNum=0;
	String distance="";String sortType="";
	String[] sortNames,itemNames,itemNamesAlt,itemNamesCopy,distanceNames,
	itemNamesByTime,itemNamesByUse,itemNamesByShare,itemNamesByPrice;
	/**
	 * Backing list of productAdapter; the row click listener reads products from it by position.
	 */
	List<RerurnProductVo> productList=new ArrayList<RerurnProductVo>();
	TideGirlAdapter productAdapter;
	String[] areaNames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tide_girl_list);
		this.context=this;
		// Credentials are read from preferences once here and sent by requestProducts with every
		// page request.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey=(String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		ReflectionUtils.findViews(this);
		// initViews dereferences the view fields, so it has to run after
		// ReflectionUtils.findViews.
		initViews();
		provinceId=(String) SharePreferencesUtil.Read(this, "ids").get("provinceId");
		cityId=(String) SharePreferencesUtil.Read(this, "ids").get("cityId");
		userAge=getIntent().getIntExtra("userAge", -1);
		occupation=getIntent().getStringExtra("occupation");
		gender=getIntent().getIntExtra("gender", -1);
		userLatitude = getIntent().getDoubleExtra("lat", 0);
		userLongitude = getIntent().getDoubleExtra("lon", 0);
		LogUtils.e("pp--", "---age--"+userAge+"-----job----"+occupation+"-----sex-----"+gender+"----myLat-----"+userLatitude+"--myLon--"+userLongitude);
		
		productAdapter = new TideGirlAdapter(this, productList);
		lv_product.setAdapter(productAdapter);
		lv_product.setOnKwRefreshListener(this);
		lv_product.setOnItemClickListener(new ProductItemClickListener());
		// initSortOptions also issues the first page request, so the adapter and the listeners are
		// attached before it is sent.
		initSortOptions();
	}
	public class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			needReload=1;
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),TideGirlDetailActivity.class);
			// The row position is one ahead of productList, so position 1 opens
			// productList.get(0). The raw position is what gets passed as index.
			intent.putExtra("productId", productList.get(position-1).getProductId());
			intent.putExtra("index", position);
			intent.putExtra("lat", userLatitude);
			intent.putExtra("lon", userLongitude);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}
	private void initSortOptions(){
		sortNames=getResources().getStringArray(R.array.str_arr_sort);
		itemNames=getResources().getStringArray(R.array.str_arr_item);
		itemNamesByTime=getResources().getStringArray(R.array.str_arr_item_bytime);
		itemNamesByUse=getResources().getStringArray(R.array.str_arr_item_byuse);
		itemNamesByShare=getResources().getStringArray(R.array.str_arr_item_byshare);
		itemNamesByPrice=getResources().getStringArray(R.array.str_arr_item_byprice);
		distanceNames=getResources().getStringArray(R.array.str_arr_far);
		itemNamesAlt=getResources().getStringArray(R.array.str_arr_item);
		itemNamesCopy=getResources().getStringArray(R.array.str_arr_item);
		requestProducts(1);
	}
	private void requestProducts(int loadTrigger){ // 0从第一页重新加载,1加载下一页
		// pageNum is updated before it is copied into the map.
		updatePageNum(loadTrigger);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("city", cityId);
		params.put("pageNum", pageNum+"");
		params.put("pageCount", PAGE_COUNT+"");
		params.put("productType", "1");
		// A zero coordinate, an age or gender of -1, and a null or empty occupation are left out
		// of the request rather than sent as values.
		if (userLatitude!=0) {
			params.put("userLatitude", userLatitude+"");
		}
		if (userLongitude!=0) {
			params.put("userLongitude", userLongitude+"");
		}
		if (! (occupation==null||occupation.equals(""))) {
			params.put("occupation", occupation);
		}
		if (userAge!=-1) {
			params.put("userAge", userAge+"");
		}
		if (gender!=-1) {
			params.put("gender", gender+"");
		}
		// An empty sortType is sent as "1", while an empty distance leaves dist out entirely.
		if (!sortType.equals("")) {
			params.put("sortType", sortType);
		}else {
			params.put("sortType", "1");
		}
		if (!distance.equals("")) {
			params.put("dist", distance);
		}
		LogUtils.e("pp--", "===================777777----"+params.toString());
		fetchProductList(loadTrigger, params, 0);
	}
	final void fetchProductList(final int loadTrigger, final Map<String, String> params, final int flag) {
		// A new ProductLoaderV4 is made for every request. loadTrigger is handed to
		// TideGirlListCallback, so each response is handled with the trigger of the request that
		// caused it.
		new ProductLoaderV4(context, 1).loadProductList(params, "/product/getAdList", new TideGirlListCallback(this, loadTrigger));
	}
	private void updatePageNum(int loadTrigger) {
		// Any trigger other than 1 resets to page 1; with pageNum at 3, a load-more gives 4 and a
		// refresh gives 1.
		if (1==loadTrigger) {
			pageNum++;
		}else {
			pageNum=1;
		}
	}
	List<ZHLocationTable> districts;
	public List<ZHLocationTable> initDistrictList(String cityId) {
		// The list stays empty when the query throws DbException, and the popup then shows only
		// the first entry.
		List<ZHLocationTable> districts=new ArrayList<ZHLocationTable>();
		initDatabase();
		try {
			// Selects the rows whose parent_id equals the given city id.
			districts=dbHelper.findAll(Selector.from(ZHLocationTable.class).
					where("parent_id", "=", cityId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("ll--", "-----ssdddss-----"+districts.toString());
		return districts;
	}
	DbUtils dbHelper;
	public void initDatabase() {
		// Opens address.db in the juhui/db folder of external storage. Each call replaces dbHelper
		// with a new DbUtils instance.
		dbHelper = DbUtils.create(this, Environment.getExternalStorageDirectory().getAbsolutePath()+"/juhui/db", "address.db");
		LogUtils.e("db--",dbHelper+"------------");
	}
	public String[] initItemNames(List<ZHLocationTable> districts) {
		String[] names;
		// One extra slot comes before the districts for the "不限" entry. Three districts give four
		// names, and names[1] is taken from districts.get(0).
		names=new String[districts.size()+1];
		for (int i = 0; i < names.length; i++) {
			if (i==0) {
				names[i]="不限";
			}else {
				names[i]=districts.get(i-1).getRegion_name();
			}
		}
		return names;
	}
	SelectableTextAdapter districtAdapter, sortClassAdapter;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			case R.id.tv_send:
				startActivity(new Intent(TideGirlListActivity.this, InstructionActivity.class));
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.layout_area:
				iv_area.setImageResource(R.drawable.img_sp_check);
				iv_sort.setImageResource(R.drawable.img_sp_uncheck);
				// The district list is read from the database again on every tap of the area
				// header, using the saved cityId.
				districts=initDistrictList(cityId);
				areaNames=initItemNames(districts);
				sortClassAdapter=new SelectableTextAdapter(this, areaNames);
				// Both headers store their adapter and popup in sortClassAdapter and
				// sortClassPopup. A pick in this popup goes to TideGirlRegionSelectListener.
				sortClassPopup = PopWindowUtils.getMyPopupWindow(this, sortClassAdapter, R.layout.popwindow,R.id.layout_pop_sort,new TideGirlRegionSelectListener(this));
				sortClassPopup.showAsDropDown(anchorLayout);
				sortClassPopup.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
				
				break;
			case R.id.layout_sort:
				iv_area.setImageResource(R.drawable.img_sp_uncheck);
				iv_sort.setImageResource(R.drawable.img_sp_check);
				// The sort header lists distanceNames, and a pick goes to TideGirlFilterListener.
				sortClassAdapter=new SelectableTextAdapter(this, distanceNames); 
				sortClassPopup = PopWindowUtils.getMyPopupWindow(this, sortClassAdapter, R.layout.popwindow,R.id.layout_pop_sort,new TideGirlFilterListener(this));
				sortClassPopup.showAsDropDown(anchorLayout);
				sortClassPopup.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
				break;
			default:
				break;
		}
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page one, and onLoadMore asks for the next page.
		requestProducts(0);
	}

	@Override
	public void onLoadMore() {
		requestProducts(1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// needReload is set by a row click, so coming back from the detail screen reloads page
		// one.
		if (needReload==1) {
			requestProducts(0);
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
		// Returning true consumes every key-up, not only back; back finishes the screen with the
		// reverse slide.
		return true;
	}
}
