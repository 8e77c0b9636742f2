/*
 * Lists the user's lottery draw records, ten per page, from /prize/listUserDrawFlow. pageNum is
 * the shared paging state: the first load in onCreate and each load-more raise it by one, and a
 * pull-to-refresh resets it to 1. The mode is handed to LuckyListCallback along with each request.
 * Tapping a row opens MyLuckyDetail for that record.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.LuckyRecordAdapter;
import com.symevik.juhui.beans.MyLuckyBean;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLuckyListActivity extends Activity implements KwListView.OnKwRefreshListener{
	private TextView backView, titleView, sendButton;
	KwListView listView;
	private Context context;
	private String userId, secretKey;
	LuckyRecordAdapter luckyAdapter;
	/**
	 * This is the list the adapter is built on. It is created once and never reassigned in this
	 * class.
	 */
	List<MyLuckyBean> luckyList = new ArrayList<MyLuckyBean>();
	/**
	 * pageNum starts at 0 so that the first loadNextPage in onCreate asks for page 1.
	 */
	int pageNum = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lucky_list);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
        secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
        bindViews();
        setupViews();
        luckyAdapter = new LuckyRecordAdapter(MyLuckyListActivity.this, luckyList);
        listView.setAdapter(luckyAdapter);
        listView.setOnKwRefreshListener(this);
        listView.setOnItemClickListener(new LuckyItemClickListener());
        loadNextPage();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendButton = (TextView) findViewById(R.id.tv_send);
		listView = (KwListView) findViewById(R.id.listView_luckys);
	}
	/**
	 * onCreate uses the same path as onLoadMore, so the initial load is treated as loading the
	 * next page.
	 */
	private void loadNextPage() {
		requestPage(1);
	}

	// 1 loads the next page, any other value reloads from the first page
	private void requestPage(final int mode) {

		updatePageNumber(mode);

		Map<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("userId", userId);
		requestParams.put("secretKey", secretKey);
		// Pages are numbered from 1. pageNum changes before the request is sent; a failed
		// load-more moves it back (see FailedPage).
		requestParams.put("pageNum", "" + pageNum);
		requestParams.put("pageCount", "10");

		sendRequest(mode, requestParams, 1);

	}

	private void sendRequest(final int mode,
			Map<String, String> requestParams, int rowCount) {

		new LuckyApi(context, 1).loadMyLucky(requestParams,
				"/prize/listUserDrawFlow", new LuckyListCallback(
						MyLuckyListActivity.this, mode));
	}

	/**
	 * For example, from pageNum 2, mode 1 gives 3. Mode 0 gives 1 whatever the current value.
	 */
	private void updatePageNumber(int mode) {
		if (1 == mode) {
			pageNum++;

		} else {
			pageNum = 1;

		}
	}
	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText("我的抽奖");
		sendButton.setVisibility(View.INVISIBLE);
		
		backView.setOnClickListener(new BackClickListener());
	}
	@Override
	public void onRefresh() {
		// Passing 0 selects the reset path, so the refresh asks for page 1.
		requestPage(0);			
	}
	@Override
	public void onLoadMore() {
		requestPage(1);			
	}
	public class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_back:
				MyLuckyListActivity.this.finish();
				MyLuckyListActivity.this.overridePendingTransition(
						R.anim.right_in, R.anim.left_out);
				break;

			default:
				break;
			}
		}

	}
	public class LuckyItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {			
			Intent intent = new Intent(context, MyLuckyDetail.class);
			// position is reduced by one, so data row i is taken to sit at list position i + 1; a
			// tap at position 0 would ask for index -1 and throw. The id is sent as a string
			// because MyLuckyDetail reads it with getStringExtra.
			intent.putExtra("prizeId", String.valueOf(luckyList.get(position-1).getPrizeId()));
			// The int isLucky value is what MyLuckyDetail checks against 1 to decide whether to
			// offer sharing.
			intent.putExtra("isLucky", luckyList.get(position-1).getIsLucky());
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng analytics calls must stay paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
