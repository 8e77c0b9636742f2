/*
 * Lists products of type 6 near the user in pages of ten, with area and distance choices in
 * popups. onCreate reads the credentials and city id from preferences and the user's age,
 * occupation, gender and position from the intent, then starts the first page through
 * loadItemArrays. loadPage builds the request map from these fields plus pageNum, sortType and
 * distance, and requestAdList hands it to AdvertApi with a BeautyListProductCallback that holds
 * this activity and the load type. Pull to refresh restarts at page 1, load-more moves to the next
 * page, and tapping a row opens BeautyDetailActivity and marks the list to reload on return.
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
import com.symevik.juhui.network.AdvertApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.ReflectionUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeautyListActivity extends Activity implements View.OnClickListener,
        KwListView.OnKwRefreshListener {

    KwListView productList;
    TideGirlAdapter adapter;
    Context context;

    private TextView backButton;
    private TextView titleText;
    private TextView explainText;
    /**
     * Set to 1 once a row has been opened, after which every onResume reloads page 1; nothing here
     * sets it back.
     */
    int needsRefresh;
    String userId;
    String secretKey;
    TextView leftText;
    TextView rightText;

    String[] sortItems;
    String[] itemNames;
    String[] typeItems;
    String[] typeItemsSecondary;
    String[] itemsByTime;
    String[] itemsByUse;
    String[] itemsByShare;
    String[] itemsByPrice;
    String[] distanceItems;

    /**
     * In onCreate these get -1 when the intent lacks them, and -1 means the field is left out of
     * the request.
     */
    int userAge = 0;
    String occupation = "";
    int gender = 0;
    private String provinceId;
    String cityId;
    double latitude;
    double longitude;
    /**
     * Starts at 0, so the first load-more call, made from loadItemArrays, asks for page 1.
     */
    int pageNum = 0;
    /**
     * Empty means no choice made: sortType then falls back to "1" and dist is not sent.
     */
    String distance = "";
    String sortType = "";
    /**
     * The adapter is built on this same list object, and clicks read from it by position.
     */
    List<RerurnProductVo> products = new ArrayList<RerurnProductVo>();

    private LinearLayout anchorLayout;
    private LinearLayout areaLayout;
    private LinearLayout sortLayout;
    private ImageView areaArrow;
    private ImageView sortArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_list);
        context = this;
        userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
        secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get(
                "sk");
        // Fills the view fields from the layout, and setupViews below uses fields that are
        // assigned nowhere else here, so this call must come first.
        ReflectionUtils.findViews(this);
        setupViews();
        provinceId = (String) SharePreferencesUtil.Read(this, "ids").get("provinceId");
        cityId = (String) SharePreferencesUtil.Read(this, "ids").get("cityId");
        userAge = getIntent().getIntExtra("userAge", -1);
        occupation = getIntent().getStringExtra("occupation");
        gender = getIntent().getIntExtra("gender", -1);
        // Position defaults to 0 when the intent has none, and it is still sent as "0.0".
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lon", 0);
        LogUtils.e("pp--", "---age--" + userAge + "-----job----" + occupation
                + "-----sex-----" + gender + "----myLat-----" + latitude
                + "--myLon--" + longitude);
        adapter = new TideGirlAdapter(this, products);
        productList.setAdapter(adapter);
        productList.setOnKwRefreshListener(this);
        productList.setOnItemClickListener(new ItemClickListener());
        // The first page is requested at the end of this step, after the adapter and listeners are
        // in place.
        loadItemArrays();
    }

    private void loadItemArrays() {
        sortItems = getResources().getStringArray(R.array.str_arr_sort);
        itemNames = getResources().getStringArray(R.array.str_arr_item);
        itemsByTime = getResources().getStringArray(R.array.str_arr_item_bytime);
        itemsByUse = getResources().getStringArray(R.array.str_arr_item_byuse);
        itemsByShare = getResources().getStringArray(R.array.str_arr_item_byshare);
        itemsByPrice = getResources().getStringArray(R.array.str_arr_item_byprice);
        distanceItems = getResources().getStringArray(R.array.str_arr_far);
        typeItems = getResources().getStringArray(R.array.str_arr_item);
        typeItemsSecondary = getResources().getStringArray(R.array.str_arr_item);
        // Load type 1 moves pageNum from 0 to 1, so the screen opens on the first page.
        loadPage(1);

    }

    private void loadPage(int loadType) {
        updatePageNum(loadType);
        Map params = new HashMap();
        params.put("userId", userId);
        params.put("secretKey", secretKey);
        params.put("city", cityId);
        // Numbers are sent as strings, e.g. pageNum 2 becomes "2".
        params.put("pageNum", pageNum + "");
        params.put("pageCount", "10");
        params.put("productType", "6");
        params.put("userLatitude", latitude + "");
        params.put("userLongitude", longitude + "");

        // getStringExtra yields null when the extra is absent, so both null and an empty string
        // leave the key out.
        if (occupation != null && !occupation.equals("")) {
            params.put("occupation", occupation);
        }

        if (userAge != -1) {
            params.put("userAge", userAge + "");
        }

        if (gender != -1) {
            params.put("gender", gender + "");
        }

        if (!this.sortType.equals("")) {
            params.put("sortType", this.sortType);
        } else {
            params.put("sortType", "1");
        }

        if (!this.distance.equals("")) {
            params.put("dist", this.distance);
        }
        LogUtils.e("pp--", "===================777777----" + params.toString());
        requestAdList(loadType, params, 0);
    }

    final void requestAdList(int loadType, Map<String, String> params, int flag) {
        // A new AdvertApi is built for each request, and loadType is passed on to the callback
        // together with this activity.
        new AdvertApi(context, 1).loadProducts(params,
                "/product/getAdList", new BeautyListProductCallback(this, loadType));
    }

    // 1 moves on to the next page, any other value starts again from the first page
    private void updatePageNum(int loadType) {
        // E.g. three load-more calls give pages 1, 2 and 3, and a refresh then sets pageNum back
        // to 1.
        if (1 == loadType) {
            pageNum++;
        } else {
            pageNum = 1;
        }
    }

    private void setupViews() {
        titleText.setText(getResources().getString(R.string.str_beauty));
        explainText.setText("说明");
        backButton.setOnClickListener(this);
        explainText.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
    }

    List<ZHLocationTable> areas;
    DbUtils dbHelper;
    String[] areaItems;
    SelectableTextAdapter areaAdapter;
    SelectableTextAdapter sortAdapter;
    PopupWindow areaPopup;
    PopupWindow popupWindow;


    public List<ZHLocationTable> queryAreas(String id) {
        // Starts as an empty list, so a DbException returns no areas rather than null, and the
        // popup then shows only its leading entry.
        List<ZHLocationTable> regionTables = new ArrayList<ZHLocationTable>();
        initDatabase();
        try {
            // Selects the rows whose parent_id equals id, here the regions under the current city.
            regionTables = dbHelper.findAll(Selector.from(ZHLocationTable.class).where(
                    "parent_id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        LogUtils.e("ll--", "-----ssdddss-----" + regionTables.toString());
        return regionTables;
    }

    public void initDatabase() {
        // The database is address.db under juhui/db on external storage, and it is opened again on
        // every query.
        dbHelper = DbUtils.create(
                context,
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/juhui/db", "address.db");
        LogUtils.e("db--", dbHelper + "------------");
    }

    public String[] buildAreaNames(List<ZHLocationTable> areas) {
        // Slot 0 holds a fixed first entry and the region names follow it, shifted by one. E.g. 3
        // regions give 4 names with the regions at 1 to 3, so a popup position i > 0 matches
        // areas.get(i - 1).
        String[] names = new String[areas.size() + 1];
        for (int i = 0; i < names.length; i++) {
            if (i == 0) {
                names[i] = "不限";
            } else {
                names[i] = areas.get(i - 1).getRegion_name();
            }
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
            case R.id.layout_area:
                // The arrow images show which of the two popups is open.
                areaArrow.setImageResource(R.drawable.img_sp_check);
                sortArrow.setImageResource(R.drawable.img_sp_uncheck);
                // Areas are read again from the database on every tap, using the city id from
                // preferences.
                areas = queryAreas(cityId);
                areaItems = buildAreaNames(areas);
                sortAdapter = new SelectableTextAdapter(context, areaItems);
                popupWindow = PopWindowUtils.getMyPopupWindow(context, sortAdapter,
                        R.layout.popwindow, R.id.layout_pop_sort,
                        new BeautyListRegionListener(this));
                popupWindow.showAsDropDown(anchorLayout);
                popupWindow.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
                break;
            case R.id.layout_sort:
                areaArrow.setImageResource(R.drawable.img_sp_uncheck);
                sortArrow.setImageResource(R.drawable.img_sp_check);
                // The distance choices fill this popup, and the chosen entry goes to
                // BeautyListSortListener, which is given this activity.
                sortAdapter = new SelectableTextAdapter(context, distanceItems);
                popupWindow = PopWindowUtils.getMyPopupWindow(this, sortAdapter, R.layout.popwindow, R.id.layout_pop_sort, new BeautyListSortListener(this));
                popupWindow.showAsDropDown(anchorLayout);
                popupWindow.showAtLocation(anchorLayout, Gravity.TOP, 20, 0);
                break;
            case R.id.tv_send:
                // The explain text opens InstructionActivity.
                startActivity(new Intent(context, InstructionActivity.class));
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Type 0 restarts at page 1.
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // Type 1 asks for the page after the current one.
        loadPage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // After a row has been opened, the list is requested again from page 1 each time the
        // screen comes back.
        if (needsRefresh == 1) {
            loadPage(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            needsRefresh = 1;

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), BeautyDetailActivity.class);
            // Position 1 maps to products[0], so the code treats list position 0 as a row that is
            // not a product; index is passed on unadjusted.
            intent.putExtra("productId",
                    products.get(position - 1).getProductId());
            intent.putExtra("index", position);
            intent.putExtra("lat", latitude);
            intent.putExtra("lon", longitude);
            BeautyListActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
        return true;
    }
}
