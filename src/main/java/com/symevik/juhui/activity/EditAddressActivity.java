/*
 * Edits or adds a postal delivery address, either prefilled from intent extras in edit mode or
 * blank in add mode. Province, city and district are chosen from popup lists built from a local
 * SQLite region table, and each level's list holds the children of the id chosen at the level
 * above. On save, validateForm gates the request, and the form fields plus the stored userId and
 * secretKey are sent through UpdateAddressRequester when editMode is 1, otherwise through
 * AddAddressRequester. The click listener, the region loaders and the popups share the regions,
 * regionNames, regionAdapter and popupWindow fields, which each popup opening replaces.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.SelectableTextAdapter;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.AddAddressRequester;
import com.symevik.juhui.network.UpdateAddressRequester;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.PopWindowUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.StringUtils;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邮寄地址编辑
 * 
 */
public class EditAddressActivity extends Activity {
	private TextView backView, titleView, saveView;
	TextView provinceView, cityView, areaView;
	private TextView namePreView , phonePreView , sendPreView , areaPreView 
			,detailPreView ;
	private EditText nameEdit, phoneEdit, postCodeEdit, detailEdit;
	Context context;
	DbUtils addressDb;
	/**
	 * Only deliveryId starts as an empty string. The three region ids stay null until edit-mode
	 * extras or other code set them, and they go into the save request exactly as held.
	 */
	String provinceId, cityId, districtId, deliveryId = "";
	PopupWindow popupWindow;
	SelectableTextAdapter regionAdapter;
	InputMethodManager inputMethodManager;
	/**
	 * regions and regionNames are rebuilt together each time a popup opens and keep the same
	 * order, so a position in the popup list picks the matching ZHLocationTable in regions.
	 */
	List<ZHLocationTable> regions;
	/**
	 * 1 means an existing address is being edited (from the "isEdit" extra). Any other value,
	 * including the default 0, means a new address is added.
	 */
	int editMode = 0;
	private String userId;
	String[] regionNames;
	private String secretKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView, so this call stays ahead of
		// the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);

		context = this;
		inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		// context must be set first because openAddressDb passes it to DbUtils.create. The
		// database must also be open before the edit-mode branch below resolves region names.
		openAddressDb();
		// userId and secretKey are read once here and sent with every save request.
		userId = (String) SharePreferencesUtil.Read(EditAddressActivity.this,
				"uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(
				EditAddressActivity.this, "ScretKey").get("sk");

		editMode = getIntent().getIntExtra("isEdit", 0);
		// Views are bound before setupViews and before the edit-mode fill, since both dereference
		// these fields.
		bindViews();
		setupViews();
		if (editMode == 1) {
			// In edit mode the ids are kept in fields so that an unchanged save sends them back.
			// The visible names are resolved from the local region table by id.
			deliveryId = getIntent().getStringExtra("deliveryId");
			provinceId = getIntent().getStringExtra("provinceId");
			cityId = getIntent().getStringExtra("cityId");
			districtId = getIntent().getStringExtra("destId");
			provinceView.setText(getRegionName(getIntent().getStringExtra(
					"provinceId")));
			cityView.setText(getRegionName(getIntent().getStringExtra("cityId")));
			areaView.setText(getRegionName(getIntent().getStringExtra("destId")));
			nameEdit.setText(getIntent().getStringExtra("p_name"));
			phoneEdit.setText(getIntent().getStringExtra("p_phone"));
			postCodeEdit.setText(getIntent().getStringExtra("post_num"));
			detailEdit.setText(getIntent().getStringExtra("detail_area"));
		}

	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		saveView = (TextView) findViewById(R.id.tv_send);
		provinceView = (TextView) findViewById(R.id.tv_receive_province);
		cityView = (TextView) findViewById(R.id.tv_receive_city);
		areaView = (TextView) findViewById(R.id.tv_receive_area);
		nameEdit = (EditText) findViewById(R.id.et_receive_name);
		phoneEdit = (EditText) findViewById(R.id.et_receive_phone);
		postCodeEdit = (EditText) findViewById(R.id.et_receive_send_num);
		detailEdit = (EditText) findViewById(R.id.et_receive_detail_place);
		namePreView = (TextView) findViewById(R.id.tv_name_pre);
		phonePreView = (TextView) findViewById(R.id.tv_phone_pre);
		sendPreView = (TextView) findViewById(R.id.tv_send_pre);
		areaPreView = (TextView) findViewById(R.id.tv_area_pre);
		detailPreView = (TextView) findViewById(R.id.tv_detail_pre);
		
	}

	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText("地址编辑页面");
		saveView.setTypeface(MyApplication.fontTypeface);
		saveView.setText("保存");
		provinceView.setTypeface(MyApplication.fontTypeface);
		cityView.setTypeface(MyApplication.fontTypeface);
		areaView.setTypeface(MyApplication.fontTypeface);
		namePreView.setTypeface(MyApplication.fontTypeface);
		nameEdit.setTypeface(MyApplication.fontTypeface);
		phonePreView.setTypeface(MyApplication.fontTypeface);
		phoneEdit.setTypeface(MyApplication.fontTypeface);
		sendPreView.setTypeface(MyApplication.fontTypeface);
		postCodeEdit.setTypeface(MyApplication.fontTypeface);
		areaPreView.setTypeface(MyApplication.fontTypeface);
		detailPreView.setTypeface(MyApplication.fontTypeface);
		detailEdit.setTypeface(MyApplication.fontTypeface);
		// Each view gets its own listener instance, and onClick tells them apart by view id.
		backView.setOnClickListener(new AddressClickListener());
		saveView.setOnClickListener(new AddressClickListener());
		provinceView.setOnClickListener(new AddressClickListener());
		cityView.setOnClickListener(new AddressClickListener());
		areaView.setOnClickListener(new AddressClickListener());
	}

	/**
	 * 地址数据库
	 */
	public void openAddressDb() {
		// Opens address.db in the juhui/db folder under external storage. Every call replaces
		// addressDb with a new handle, so the loaders below call it again before querying.
		addressDb = DbUtils.create(
				context,
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/juhui" + "/db", "address.db");
	}

	public class AddressClickListener implements View.OnClickListener {
		final EditAddressActivity activity = EditAddressActivity.this;
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_back:
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			case R.id.tv_send:// 编辑页面
				if (validateForm()) {
					// Text fields are trimmed before sending. The region ids are sent as currently
					// held, with no trimming.
					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", userId);
					params.put("secretKey", secretKey);
					params.put("deliveryName", nameEdit.getText().toString()
							.trim());
					params.put("deliveryTelephone", phoneEdit.getText()
							.toString().trim());
					params.put("deliveryProvinceId", provinceId);
					params.put("deliveryCityId", cityId);
					params.put("deliveryDistId", districtId);
					params.put("postCode", postCodeEdit.getText().toString()
							.trim());
					params.put("deliveryDetailAddress", detailEdit.getText()
							.toString().trim());
					// Only the update path sends deliveryId, which tells the server which address
					// to change. The add path leaves it out. The listener passed to either
					// requester is this click listener instance.
					if (editMode == 1) {
						params.put("deliveryId", deliveryId);
						new UpdateAddressRequester(context)
								.requestUpdateAddress(params,
										new EditAddressUpdateListener(this));
					} else {
						new AddAddressRequester(context)
								.requestAddAddress(params,
										new EditAddressAddListener(this));
					}
				}
				break;
			case R.id.tv_receive_province:
				// The soft keyboard is toggled off before the province list is shown.
				if (inputMethodManager != null)
					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				// Provinces are the rows whose parent_id is "0".
				regions = loadProvinces();
				regionNames = toNameArray(regions);
				regionAdapter = new SelectableTextAdapter(context, regionNames);
				popupWindow = PopWindowUtils.getMyPopupWindow(context,
						regionAdapter, R.layout.popwindow,
						R.id.layout_pop_sort, new EditAddressRegionListener(this));
				popupWindow.showAsDropDown(v);
				popupWindow.showAtLocation(v, Gravity.TOP, 20, 0);
				break;
			case R.id.tv_receive_city:
				// Cities are the children of whatever provinceId holds at the time of the click,
				// and districts (below) are the children of cityId.
				regions = loadChildRegions(provinceId);
				regionNames = toNameArray(regions);
				regionAdapter = new SelectableTextAdapter(context, regionNames);
				popupWindow = PopWindowUtils.getMyPopupWindow(context,
						regionAdapter, R.layout.popwindow,
						R.id.layout_pop_sort, new CityPositionListener(this));
				popupWindow.showAsDropDown(v);
				popupWindow.showAtLocation(v, Gravity.TOP, 20, 0);
				break;
			case R.id.tv_receive_area:
				regions = loadChildRegions(cityId);
				regionNames = toNameArray(regions);
				regionAdapter = new SelectableTextAdapter(context, regionNames);
				popupWindow = PopWindowUtils.getMyPopupWindow(context,
						regionAdapter, R.layout.popwindow,
						R.id.layout_pop_sort, new DistrictPositionListener(this));
				popupWindow.showAsDropDown(v);
				popupWindow.showAtLocation(v, Gravity.TOP, 20, 0);
				break;
			default:
				break;
			}
		}
	}



	private String getRegionName(String regionId) {
		// Looks up a display name by id, using the shared database handle.
		return XUtilsUnit.getRegionNameById(addressDb, regionId);
	}

	/**
	 * Keeps list order, so regionNames[i] is the name of areas.get(i); an empty list gives an
	 * empty array.
	 */
	public String[] toNameArray(List<ZHLocationTable> areas) {
		String[] regionNames = new String[areas.size()];
		for (int i = 0; i < regionNames.length; i++) {
			regionNames[i] = areas.get(i).getRegion_name();
		}
		return regionNames;
	}

	public List<ZHLocationTable> loadChildRegions(String parentId) {
		List<ZHLocationTable> childRegions = new ArrayList<ZHLocationTable>();
		openAddressDb();
		try {
			// If findAll throws, the exception is only printed and the empty list created above is
			// returned, so the popup shows no entries.
			childRegions = addressDb.findAll(Selector.from(ZHLocationTable.class)
					.where("parent_id", "=", parentId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return childRegions;
	}

	public List<ZHLocationTable> loadProvinces() {
		List<ZHLocationTable> provinces = new ArrayList<ZHLocationTable>();
		openAddressDb();
		try {
			// On DbException the initial empty list is returned.
			provinces = addressDb.findAll(Selector.from(ZHLocationTable.class).where(
					"parent_id", "=", "0"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("ll--", "-----ssss-----" + provinces.toString());
		return provinces;
	}

	/**
	 * Checks run in a fixed order, and the first failing one shows its toast and returns false.
	 * The postcode rule is lenient. Trace: blank postcode with a filled detail shows a reminder
	 * toast but returns true. Blank postcode with a blank detail falls through to the detail check
	 * and returns false.
	 */
	public boolean validateForm() {
		boolean validated = false;
		if (provinceView.getText().toString().trim().length() == 0
				|| provinceView.getText() == null) {
			MyToastUtils.toastShow(context, "请选择收货省份", 20, Toast.LENGTH_SHORT);
		} else if (cityView.getText().toString().trim().length() == 0
				|| cityView.getText() == null) {
			MyToastUtils.toastShow(context, "请选择收货城市", 20, Toast.LENGTH_SHORT);
		} else if (areaView.getText().toString().trim().length() == 0
				|| areaView.getText() == null) {
			MyToastUtils.toastShow(context, "请选择收货地区", 20, Toast.LENGTH_SHORT);
		} else if (nameEdit.getText().toString().trim().length() == 0
				|| nameEdit.getText() == null) {
			MyToastUtils.toastShow(context, "请输入收货人姓名", 20, Toast.LENGTH_SHORT);
		} else if (phoneEdit.getText().toString().trim().length() == 0
				|| phoneEdit.getText() == null) {
			MyToastUtils.toastShow(context, "请输入收货人联系方式", 20, Toast.LENGTH_SHORT);
		} else if (!StringUtils.isPhoneNumberValid(phoneEdit.getText()
				.toString().trim())) {
			MyToastUtils.toastShow(context, "手机号格式错误", 20, Toast.LENGTH_SHORT);
		} else if ((postCodeEdit.getText().toString().trim().length() == 0
				|| postCodeEdit.getText() == null)
				&& detailEdit.getText().toString().trim().length() != 0) {
			MyToastUtils.toastShow(context, "请输入邮编,可以更及时的收到奖品哦！", 20, Toast.LENGTH_SHORT);
			validated = true;
		} else if (detailEdit.getText().toString().trim().length() == 0
				|| detailEdit.getText() == null) {
			MyToastUtils.toastShow(context, "请输入收货详细地址", 20, Toast.LENGTH_SHORT);
		} else {
			validated = true;
		}
		return validated;
	}

	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be paired in every activity.
		MobclickAgent.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
