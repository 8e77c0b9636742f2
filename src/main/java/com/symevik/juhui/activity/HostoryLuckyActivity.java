/*
 * Shows a pull-to-refresh list of past prize draws, fetched ten at a time from
 * /prize/listHistoryIssue. The adapter and the activity share the historyLuckys list. onCreate
 * binds the views, attaches the adapter and the refresh listener, then loads the first page.
 * Refresh and load-more both go through loadPage, which updates pageNum before sending the request
 * and passes the page flag on to HostoryLuckyListener.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.HistoryLuckyAdapter;
import com.symevik.juhui.beans.HostoryLucky;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostoryLuckyActivity extends Activity implements View.OnClickListener,
		KwListView.OnKwRefreshListener {
	KwListView listView;
	HistoryLuckyAdapter historyAdapter;
	List<HostoryLucky> historyLuckys = new ArrayList<HostoryLucky>();
	private Context context;
	/**
	 * Starts at 0 so the first call in onCreate, which takes the next-page path, asks for page 1.
	 */
	int pageNum = 0;
	private TextView backText, contentText, sendText;
	private String userId, secretKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hostory_lucky);
		this.context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get(
				"sk");
		findViews();
		initViews();
		historyAdapter = new HistoryLuckyAdapter(HostoryLuckyActivity.this,
				historyLuckys);
		listView.setAdapter(historyAdapter);
		listView.setOnKwRefreshListener(this);
		loadData();
	}

	private void findViews() {
		backText = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);
		sendText = (TextView) findViewById(R.id.tv_send);
		listView = (KwListView) findViewById(R.id.listView_history_luckys);
	}

	private void initViews() {
		backText.setTypeface(MyApplication.fontTypeface);
		contentText.setTypeface(MyApplication.fontTypeface);
		contentText.setText("往期揭晓");
		sendText.setVisibility(View.INVISIBLE);
		backText.setOnClickListener(this);
	}

	private void loadData() {
		loadPage(1);
	}

	/**
	 * pageFlag 1 means next page and any other value means start over; the credentials are added
	 * only when they are non-empty.
	 */
	private void loadPage(int pageFlag) {
		updatePageNum(pageFlag);
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null && userId.length() != 0) {
			params.put("userId", userId);
		}
		if (secretKey != null && secretKey.length() != 0) {
			params.put("secretKey", secretKey);
		}
		params.put("pageNum", pageNum + "");
		params.put("pageCount", "10");
		requestHistory(pageFlag, params, 1);
	}

	private void requestHistory(int pageFlag, Map<String, String> params,
			int state) {
		// A new LuckyApi is created for every request.
		LuckyApi api = new LuckyApi(HostoryLuckyActivity.this.context, 1);
		api.loadLuckyHistory(params, "/prize/listHistoryIssue",
				new HostoryLuckyListener(this, pageFlag));
	}

	/**
	 * Example: onCreate moves 0 to 1, two load-mores give 2 and then 3, and a refresh resets to 1.
	 * pageNum changes before the request goes out, whether or not it succeeds.
	 */
	private void updatePageNum(int pageFlag) {
		if (1 == pageFlag) {
			pageNum++;
		} else {
			pageNum = 1;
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

	@Override
	public void onClick(View v) {
		// Only the back text is registered, so any click closes the screen with a slide animation.
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}
}
