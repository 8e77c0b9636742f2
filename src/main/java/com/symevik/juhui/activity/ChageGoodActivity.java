/*
 * Lets the user exchange points for a good. Credentials and the bound phone come from shared
 * preferences, and the good id, point cost and name come from the launching intent. The server is
 * asked for a default address through DefaultAddressRequester, and its listener gets this
 * activity. The user can also pick an address in MyReceiveAddressList under request code 62; a
 * result code of 26 fills the address panel and sets addressId. Commit sends /createOrder through
 * GoodsLoader only while addressId is non-empty. initDatabase runs in onCreate before any region
 * lookup, so getRegionName always has a database.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.DefaultAddressRequester;
import com.symevik.juhui.network.GoodsLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;

import java.util.HashMap;
import java.util.Map;

public class ChageGoodActivity extends Activity implements View.OnClickListener {
	private TextView backView, contentView, sendView, needPreView, scoreNeedsView, bindPrev, bindPhoneView, recevView;
	TextView personNameView, personPhoneView, areaNameView, areaDetailView;
	private Button commitButton;
	private LinearLayout addressChangeLayout;
	RelativeLayout addressPanel;
	/**
	 * userId and secretKey come from shared preferences; goodId comes from the intent extra
	 * "goodId".
	 */
	private String userId, secretKey, goodId;
	Context context;
	DbUtils dbUtils;
	private int score;
	/**
	 * addressId starts empty, so commit is refused until an address is set. The phone value is
	 * replaced in onCreate by the stored "ph" preference.
	 */
	String goodName, phone = "", addressId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chage_good);
		// context is set before initDatabase because DbUtils.create receives it.
		context = this;

		initDatabase();

		// Read returns a map; the cast assumes the stored value is a String.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		goodId = getIntent().getStringExtra("goodId");
		// When the "score" extra is missing, the cost shown and sent is 0.
		score = getIntent().getIntExtra("score", 0);
		goodName = getIntent().getStringExtra("goodName");
		phone = (String) SharePreferencesUtil.Read(this, "phone").get("ph");

		// Views are bound before setupViews dereferences them, and before the address request
		// whose listener may update them.
		bindViews();
		setupViews();
		loadAddressList();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);

		scoreNeedsView = (TextView) findViewById(R.id.tv_score_needs);
		bindPhoneView = (TextView) findViewById(R.id.tv_bind_phone);

		areaNameView = (TextView) findViewById(R.id.tv_area_name);
		areaDetailView = (TextView) findViewById(R.id.tv_area_detail);
		personNameView = (TextView) findViewById(R.id.tv_person_name);
		personPhoneView = (TextView) findViewById(R.id.tv_person_phone);

		commitButton = (Button) findViewById(R.id.btn_good_commit);
		addressPanel = (RelativeLayout) findViewById(R.id.lay_show_address);
		addressChangeLayout = (LinearLayout) findViewById(R.id.layout_address);

		needPreView = (TextView) findViewById(R.id.tv_need_pre);
		bindPrev = (TextView) findViewById(R.id.tv_bind_pre);
		recevView = (TextView) findViewById(R.id.tv_recev);

	}

	private void loadAddressList() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("secretKey", secretKey);
		DefaultAddressRequester requester = new DefaultAddressRequester(context);
		// The listener holds this activity so the reply can reach its views and fields.
		requester.loadDefaultAddress(map, new ChageGoodAddressListener(this));
	}

	/**
	 * Looks up region_name for a region_id in the local address database. Returns "" when no row
	 * has the id or the query throws.
	 */
	final String getRegionName(String regionId) {
		return XUtilsUnit.getRegionNameById(dbUtils, regionId);
	}

	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		contentView.setText(getResources().getString(R.string.lucky_commit));
		sendView.setVisibility(View.INVISIBLE);
		needPreView.setTypeface(MyApplication.fontTypeface);
		scoreNeedsView.setTypeface(MyApplication.fontTypeface);
		// Appending "" turns the int into text, so 300 is shown as "300".
		scoreNeedsView.setText(score + "");
		bindPrev.setTypeface(MyApplication.fontTypeface);
		bindPhoneView.setTypeface(MyApplication.fontTypeface);
		bindPhoneView.setText(maskPhone(phone));
		recevView.setTypeface(MyApplication.fontTypeface);
		commitButton.setTypeface(MyApplication.fontTypeface);

		backView.setOnClickListener(this);
		addressChangeLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	/**
	 * 创建数据库
	 */
	public void initDatabase() {
		// The region names shown after an address is chosen are read from this database file under
		// external storage.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db";
		String dbName = "address.db";
		dbUtils = DbUtils.create(context, path, dbName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.layout_address:
			Intent intent = new Intent(context, MyReceiveAddressList.class);
			intent.putExtra("from_ac", 1);
			// The list screen is told it was opened from here ("from_ac" 1). Request code 62 is
			// matched in onActivityResult.
			startActivityForResult(intent, 62);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.btn_good_commit:
			// An empty addressId means no address has been set, so the order is not sent.
			if (!addressId.equals("")) {
				submitOrder();
			} else {
				MyToastUtils.toastShow(context, "请选择收货地址", 20, Toast.LENGTH_SHORT);
			}

			break;
		}
	}

	public void submitOrder() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("secretKey", secretKey);
		map.put("goodsId", goodId);
		map.put("deliveryId", addressId);
		// "integral" carries the same point cost that is shown in scoreNeedsView.
		map.put("integral", score + "");
		// log the request without the secret key
		Map<String, String> logMap = new HashMap<String, String>(map);
		logMap.remove("secretKey");
		LogUtils.e("xx--", "----map-----" + logMap.toString());
		GoodsLoader loader = new GoodsLoader(context);
		// The order reply goes to ChageGoodExchangeListener, which holds this activity.
		loader.fetchGoodsMessage(map, "/createOrder", new ChageGoodExchangeListener(
				this));
	}

	/**
	 * Replaces characters 3 to 6 with four asterisks, so "13812345678" becomes "138****5678". An
	 * end past the length is clamped, so "12345" becomes "123****". Input shorter than three
	 * characters makes replace throw StringIndexOutOfBoundsException.
	 */
	final String maskPhone(String phoneNumber) {
		StringBuffer sb = new StringBuffer();
		sb.append(phoneNumber);
		sb.replace(3, 7, "****");
		return sb.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 62:
			// Only result code 26 changes anything; any other code keeps the panel and the
			// previous addressId.
			if (resultCode == 26) {
				addressPanel.setVisibility(View.VISIBLE);
				// The three region names are joined with no separator, so "A", "B" and "C" show as
				// "ABC".
				String areaName = getRegionName(data.getStringExtra("provinceId"))
						+ getRegionName(data.getStringExtra("cityId"))
						+ getRegionName(data.getStringExtra("destId"));
				areaNameView.setText(areaName);
				areaDetailView.setText(data.getStringExtra("detail_area"));
				personNameView.setText(data.getStringExtra("p_name"));
				personPhoneView.setText(maskPhone(data.getStringExtra("p_phone")));
				// addressId is set last, and from then on the commit button sends the order.
				addressId = data.getStringExtra("addressId");
			}
			break;
		}
	}

}
