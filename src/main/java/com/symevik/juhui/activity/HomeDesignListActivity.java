/*
 * Shows a paged list of products for the stored city, requested with productType 3. The list can
 * be narrowed by an area chosen from a local address database or by a distance label. onCreate
 * gathers user and city ids from shared preferences and age, occupation, gender and coordinates
 * from the starting intent, attaches the adapter to products, and then loadSortArrays fires the
 * first load. Each later load comes from pull-refresh, load-more or a resume after a detail
 * screen, and goes through loadProducts. loadProducts builds the parameter map, and
 * requestProducts sends it through a HomeDataLoaderAlt with a HomeDesignListProductListener bound
 * to this activity.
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
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.network.HomeDataLoaderAlt;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.ReflectionUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDesignListActivity extends Activity implements View.OnClickListener, KwListView.OnKwRefreshListener {

    private TextView backButton;
    private TextView instructionButton;
    private TextView titleView;
    Context context;
    String cityId;
    private LinearLayout filterBar;
    private LinearLayout areaLayout;
    private LinearLayout sortLayout;
    String userId;
    String secretKey;
    private ImageView areaCheckIcon;
    private ImageView sortCheckIcon;
    private String provinceId;
    com.symevik.juhui.adapters.ProductListAdapter adapter;
    KwListView listView;

    TextView hintView;
    TextView countView;

    PopupWindow popup;
    PopupWindow menuPopup;
    List<ZHLocationTable> regions;
    String[] areaNames;
    com.symevik.juhui.adapters.SelectableTextAdapter popupAdapter;
    String[] sortNames;
    String[] itemNames;
    String[] itemNamesAlt;
    String[] itemNamesCopy;
    String[] timeNames;
    String[] useNames;
    String[] shareNames;
    String[] priceNames;
    String[] distanceNames;
    com.symevik.juhui.adapters.SelectableTextAdapter unusedAdapter;
    DbUtils db;
	/**
	 * The values from onCreate replace these initial values, and only -1 (age, gender) or null and
	 * empty (occupation) keep a parameter out of the request.
	 */
	int userAge=0;
	String occupation="";
	int gender=0;
	/**页号，用于分页加载*/
    int pageNum=0;
    double userLat;
    double userLon;
	/**
	 * While these stay empty, requests carry sortType 1 and no dist entry. Nothing in this class
	 * writes them.
	 */
	String distance="";
	String sortType = "";
	/**
	 * Becomes 1 on the first item tap and is not reset here, so each later resume reloads from
	 * page 1. It starts at 0, which stops the first onResume from duplicating the onCreate load.
	 */
	int needsRefresh;
    /**
     * The adapter shares this list instance, and item clicks look up productIds in it by position.
     */
    List<RerurnProductVo> products=new ArrayList<RerurnProductVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          // 去掉标题栏
		
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_design_list);
        
        context = HomeDesignListActivity.this;
        userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
        secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");

        // The view fields are never assigned within this class, so bindViews and the listView
        // setup rely on them being filled at this point.
        ReflectionUtils.findViews(this);
        bindViews();
		provinceId = (String) SharePreferencesUtil.Read(this, "ids").get("provinceId");
        cityId = (String) SharePreferencesUtil.Read(this, "ids").get("cityId");
        
        //取出
        userAge = getIntent().getIntExtra("userAge", -1);
		occupation = getIntent().getStringExtra("occupation");
		gender = getIntent().getIntExtra("gender", -1);
		userLat = getIntent().getDoubleExtra("lat", 0.0);
		userLon = getIntent().getDoubleExtra("lon", 0.0);
		LogUtils.e("pp--", "---age--"+userAge+"-----job----"+occupation+"-----sex-----"+gender+"----myLat-----"+userLat+"--myLon--"+userLon);
		adapter = new com.symevik.juhui.adapters.ProductListAdapter(this, products);
		listView.setAdapter(adapter);
        listView.setOnKwRefreshListener(this);
        //监听事件
        listView.setOnItemClickListener(new ItemClickListener());
		// This starts the first request as well, so the adapter and listeners must already be in
		// place.
		loadSortArrays();
		
    }
    
    private void loadSortArrays(){
		sortNames = getResources().getStringArray(R.array.str_arr_sort);
		itemNames = getResources().getStringArray(R.array.str_arr_item);
		timeNames = getResources().getStringArray(R.array.str_arr_item_bytime);
		useNames = getResources().getStringArray(R.array.str_arr_item_byuse);
		shareNames = getResources().getStringArray(R.array.str_arr_item_byshare);
		priceNames = getResources().getStringArray(R.array.str_arr_item_byprice);
		distanceNames = getResources().getStringArray(R.array.str_arr_far);
		
		// 以下两个数组没用上
		itemNamesAlt = getResources().getStringArray(R.array.str_arr_item);
		itemNamesCopy = getResources().getStringArray(R.array.str_arr_item);
		
		// Because pageNum starts at 0, this first call moves it to 1.
		loadProducts(1);
	}
    
    /**
     * loadType 1 advances pageNum, and any other value restarts at page 1. For example, two
     * load-mores after the first page request pages 2 and 3, and a pull-refresh then requests page
     * 1 again.
     */
    private void loadProducts(int loadType){
		//刷新
		updatePageNum(loadType);
		
		// Page size is fixed at 10 and productType at 3. sortType defaults to 1, and dist appears
		// only when distance is set.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("city", cityId);
		params.put("pageNum", pageNum + "");
		params.put("pageCount", "10");
		params.put("productType", "3");
		params.put("userLatitude",userLat+"");
		params.put("userLongitude",userLon+"");
		if(occupation!=null&&!occupation.equals("")){
			params.put("occupation",occupation);
		}
		if(userAge!=-1){
			params.put("userAge", userAge+"");
		}
		
		if(gender!=-1){
			params.put("gender", gender+"");
		}
		
		if(!sortType.equals("")){
			params.put("sortType", sortType);
		}else{
			params.put("sortType", "1");
		}
		
		if(!distance.equals("")){
			params.put("dist", distance);
		}
		// 日志中不输出密钥
		Map<String, String> logMap = new HashMap<String, String>(params);
		logMap.remove("secretKey");
		LogUtils.e("pp--", "===================777777----"+logMap.toString());
		requestProducts(loadType, params, 0);
	}
    
    /**
     * A fresh loader is made per call. refreshType is handed to the listener, and flag goes
     * unused.
     */
    final void requestProducts(int refreshType,Map<String, String> params,int flag){
		new HomeDataLoaderAlt(context, 1).fetchProducts(params,"/product/getAdList",new HomeDesignListProductListener(this, refreshType));
	}
    
    private void updatePageNum(int loadType){
		if(1 == loadType){
			pageNum++;
		}else{
			pageNum = 1;
		}
	}
    
    private void bindViews(){
		titleView.setText(getResources().getString(R.string.str_home_design));
		instructionButton.setText("说明");
		backButton.setOnClickListener(this);
		instructionButton.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
	}

    /**
     * This returns the address rows with parent_id parentId, and onClick passes cityId to list the
     * areas of the stored city. A query error is printed, not thrown.
     */
    public List<ZHLocationTable> queryRegions(String parentId) {
		// Each call reopens the address database at the same external storage path and stores it
		// in db.
		openAddressDb();
		List<ZHLocationTable> regionList = new ArrayList<ZHLocationTable>();
		// When the query throws, the empty list created above is returned, and the popup then
		// lists only the no-limit label.
		try {
			regionList = db.findAll(Selector.from(
					ZHLocationTable.class).where("parent_id", "=",
					parentId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("ll--", "-----ssdddss-----" + regionList.toString());
		return regionList;
	}
    
    public void openAddressDb() {

		db = DbUtils.create(context,
				Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/juhui/db", "address.db");
		LogUtils.e("db--", db + "------------");
	}
    
    
    /**
     * Slot 0 is the no-limit label and slot i is region i-1, so the array is one longer than
     * regions. For example, three regions give four names.
     */
    public String[] buildAreaNames(List<ZHLocationTable> regions){
		String[] names = new String[regions.size()+1];
		for(int i = 0;i < names.length;i++){
			if(i == 0){
				names[i] = "不限";
			}else
				names[i] = regions.get(i-1).getRegion_name();
		}
		return names;
	}
    
    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			this.overridePendingTransition(R.anim.right_in,R.anim.left_out);
			break;
		case R.id.layout_area:
			areaCheckIcon.setImageResource(R.drawable.img_sp_check);
			sortCheckIcon.setImageResource(R.drawable.img_sp_uncheck);
			
			// The area entries are reloaded from the database on every tap of the area bar.
			regions = queryRegions(cityId);
			areaNames = buildAreaNames(regions);
			popupAdapter = new com.symevik.juhui.adapters.SelectableTextAdapter(context,areaNames);
			// This activity is passed to the region listener, and the popup is displayed both
			// under filterBar and at the top of the window.
			popup = PopWindowUtils.getMyPopupWindow(
					context,popupAdapter,R.layout.popwindow,R.id.layout_pop_sort,new HomeDesignListRegionSelectListener(this));
			popup.showAsDropDown(filterBar);
			popup.showAtLocation(this.filterBar, Gravity.TOP,20, 0);
			break;
		case R.id.layout_sort:
			areaCheckIcon.setImageResource(R.drawable.img_sp_uncheck);
			sortCheckIcon.setImageResource(R.drawable.img_sp_check);
			
			// Despite the sort label, this popup lists the distance strings rather than sortNames.
			popupAdapter = new com.symevik.juhui.adapters.SelectableTextAdapter(context,distanceNames);
			popup = PopWindowUtils.getMyPopupWindow(
					this,popupAdapter,R.layout.popwindow,R.id.layout_pop_sort,new HomeDesignListSortSelectListener(this));
			popup.showAsDropDown(filterBar);
			popup.showAtLocation(this.filterBar, Gravity.TOP,20, 0);
			break;
		case R.id.tv_send:
			// Opening the instruction screen uses the forward animation pair, the reverse of the
			// one used when leaving.
			Intent intent = new Intent(context, InstructionActivity.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.left_in,R.anim.right_out);
			break;
		default:
			break;
		}
	}
    
    @Override
	public void onRefresh() {
		//刷新
    	loadProducts(0);
	}
    
    @Override
	public void onLoadMore() {
		//加载
    	loadProducts(1);
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(needsRefresh == 1){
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
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			this.overridePendingTransition(R.anim.right_in,R.anim.left_out);
			break;
		default:
			break;
		}
		// Every key-up is reported as handled, not only Back.
		return true;
	}
    
    public class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			needsRefresh = 1;
			 Intent intent=new Intent();
			
			 intent.setClass(getApplicationContext(), HomeDesignDetailActivity.class);
			 // Position p reads products.get(p-1), so position 1 is the first product. The
			 // unadjusted position is sent as index.
			 intent.putExtra("productId", products.get(position-1).getProductId());
			 intent.putExtra("index", position );
			 intent.putExtra("lat", userLat);
			 intent.putExtra("lon", userLon);
			 startActivity(intent);
			 overridePendingTransition(R.anim.left_in,R.anim.right_out);
		}

	}
}
