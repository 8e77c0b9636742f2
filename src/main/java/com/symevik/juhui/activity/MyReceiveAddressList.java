/*
 * Lists the user's delivery addresses, ten per page, from /user/listDeliveryAddress, with the same
 * pageNum scheme as the other list screens: the first load and each load-more add one, and a
 * refresh resets it to 1. The list reloads from page 1 when a refresh broadcast arrives while the
 * screen is in front, and on every resume after the add button has been tapped. When launched with
 * from_ac set to 1, the screen acts as a picker: tapping an address returns its fields with result
 * code 26 and closes the screen.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.AddressAdapter;
import com.symevik.juhui.beans.AddressBean;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.AddressListRequester;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReceiveAddressList extends Activity implements View.OnClickListener,
		KwListView.OnKwRefreshListener {
	private TextView backView, titleView, addButton;
	KwListView listView;
	private Context context;
	private String userId, secretKey;
	/**
	 * A value of 1 means the screen was opened to pick an address. Any other value, including a
	 * missing extra (0), makes row taps do nothing.
	 */
	private int fromAction;
	/**
	 * pageNum starts at 0 so that the load in onCreate requests page 1.
	 */
	private int pageNum = 0;
	com.symevik.juhui.adapters.AddressAdapter addressAdapter;
	List<AddressBean> addressList = new ArrayList<AddressBean>();
	private MyReceiver_refresh refreshReceiver;
	/**
	 * This flag is set when the add button opens EditAddressActivity and is never cleared, so
	 * after the first tap every later resume reloads page 1.
	 */
	private boolean returnFromAddAddress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_receive_address_list);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		fromAction = getIntent().getIntExtra("from_ac", 0);
		bindViews();

		addressAdapter = new AddressAdapter(MyReceiveAddressList.this, addressList);
		listView.setAdapter(addressAdapter);
		listView.setOnKwRefreshListener(this);
		listView.setOnItemClickListener(new AddressItemClickListener());
		// Only onCreate loads the first page. The first onResume does not reload, because
		// returnFromAddAddress is still false.
		loadNextPage();

	}

	private void loadNextPage() {
		requestPage(1);
	}

	// 1 loads the next page, any other value reloads from the first page
	private void requestPage(int refreshType) {

		// For example, pageNum 3 with refreshType 1 becomes 4, while refreshType 0 sets it to 1.
		updatePageNumber(refreshType);

		Map<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("userId", userId);
		requestParams.put("secretKey", secretKey);
		requestParams.put("pageNum", "" + pageNum);
		requestParams.put("pageCount", "10");

		sendRequest(refreshType, requestParams, 1);

	}

	private void sendRequest(int refreshType,
			Map<String, String> requestParams, int rowCount) {

		// The refresh type travels with the callback, along with the request it belongs to.
		new AddressListRequester(context, 1).loadAddresses(requestParams,
				"/user/listDeliveryAddress", new ReceiveAddressCallback(
						MyReceiveAddressList.this, refreshType));
	}

	private void updatePageNumber(int refreshType) {
		if (1 == refreshType) {
			pageNum++;

		} else {
			pageNum = 1;

		}
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		addButton = (TextView) findViewById(R.id.tv_send);
		listView = (KwListView) findViewById(R.id.listView_receive_address);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		addButton.setTypeface(MyApplication.fontTypeface);
		titleView.setText("收货地址");
		addButton.setText("新增");
		addButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		requestPage(0);

	}

	@Override
	public void onLoadMore() {
		requestPage(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			MyReceiveAddressList.this.finish();
			MyReceiveAddressList.this.overridePendingTransition(
					R.anim.right_in, R.anim.left_out);
			break;
		// Opens the editor without asking for a result; the list is reloaded through onResume
		// instead.
		case R.id.tv_send:// new address
			returnFromAddAddress = true;
			Intent intent = new Intent(context, EditAddressActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// This reload runs before the receiver below is registered.
		if(returnFromAddAddress){
			requestPage(0);
		}
		// A new receiver is registered on each resume and unregistered in onPause, so it only
		// hears broadcasts while the screen is in front. The two calls must stay paired, because
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered.
		refreshReceiver = new MyReceiver_refresh();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.symevik.juhui.RefreshView");
		context.registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		context.unregisterReceiver(refreshReceiver);
	}

	/**
	 * Reloads from page 1 only when the broadcast carries needRefresh=true; the extra defaults to
	 * false. The context parameter hides the activity's field of the same name.
	 */
	public class MyReceiver_refresh extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean needRefresh = intent.getBooleanExtra("needRefresh", false);
			if (needRefresh) {
				requestPage(0);
			}
		}
	}

	public class AddressItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Data row i is taken to sit at list position i + 1, hence position - 1. The three
			// region ids are sent as strings, and the address id is converted through string
			// concatenation.
			if (fromAction == 1) {
				Intent intent = new Intent();
				intent.putExtra("provinceId", String
						.valueOf(addressList.get(position - 1)
								.getDeliveryProvinceId()));
				intent.putExtra("cityId", String
						.valueOf(addressList.get(position - 1)
								.getDeliveryCityId()));
				intent.putExtra("destId", String
						.valueOf(addressList.get(position - 1)
								.getDeliveryDistId()));
				intent.putExtra("p_name",
						addressList.get(position - 1).getDeliveryName());
				intent.putExtra("p_phone",
						addressList.get(position - 1).getDeliveryTelephone());
				intent.putExtra("post_num",
						addressList.get(position - 1).getPostCode());
				intent.putExtra("detail_area", addressList
						.get(position - 1).getDeliveryDetailAddress());
				intent.putExtra("addressId", ""
						+ addressList.get(position - 1).getDeliveryId());
				// 26 is the result code the calling screen receives along with these extras.
				MyReceiveAddressList.this.setResult(
						26, intent);
				MyReceiveAddressList.this.finish();
				MyReceiveAddressList.this.overridePendingTransition(
						R.anim.left_in, R.anim.right_out);
			}

		}

	}
}
