/*
 * Shows a paged list of prizes, filtered by a free-or-score tab, and opens a prize's own screen
 * when a row is tapped. Every load goes through loadPage. It moves pageNum, builds the request
 * parameters from the stored credentials, the page and the current prizeType, and hands them to
 * LuckyApi with a LuckyListener that carries this activity and the load mode. Mode 1 means the
 * next page and is used by the first load and by load-more. Mode 0 restarts at page 1 and is used
 * by pull refresh and by a tab switch. The adapter is built over the shared prizes list, so the
 * rows show whatever that list holds.
 */
package com.symevik.juhui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.PrizeAdapter;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences lint's newer-API check, which the setBackground calls in onClick would otherwise
 * trigger.
 */
@SuppressLint("NewApi")
public class LuckyActivity extends Activity implements OnClickListener, KwListView.OnKwRefreshListener {
	KwListView listView;
	Context context;
	PrizeAdapter adapter;
	List<Prize> prizes = new ArrayList<Prize>();
	private TextView backView;
	private TextView sendView;
	private TextView freeButton;
	private TextView scoreButton;
	private String userId;
	private String secretKey;
	private String prizeUrl = "/prize/getPrizes";
	/**
	 * Starts at 0 so that the first loadPage(1), from onCreate, requests page 1.
	 */
	int pageNum = 0;
	private int prizeType = 0;// 0免费，1积分

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView adds content, so this call
		// stays first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky);
		context = this;
		// Credentials come from shared preferences; loadPage later leaves out any value that is
		// null or empty.
		userId = (String) SharePreferencesUtil.Read(LuckyActivity.this,
				"uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(LuckyActivity.this,
				"ScretKey").get("sk");
		initViews();
		setupViews();
		adapter = new PrizeAdapter(this, prizes);
		listView.setAdapter(adapter);
		listView.setOnKwRefreshListener(this);
		listView.setOnItemClickListener(new PrizeItemClickListener());
		loadPrizes();
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		sendView = (TextView) findViewById(R.id.tv_send);
		freeButton = (TextView) findViewById(R.id.tv_choose_free);
		scoreButton = (TextView) findViewById(R.id.tv_choose_score);
		listView = (KwListView) findViewById(R.id.listView_lucky);
	}

	private void loadPrizes() {
		// Uses mode 1 so that advancePage raises pageNum from 0 to 1 instead of resetting it.
		loadPage(1);
	}

	private void loadPage(int mode) {
		// Runs before the map is built so that the page sent is the new one; for example, after
		// pages 1 and 2, load-more sends 3 and a refresh sends 1.
		advancePage(mode);
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null && userId.length() != 0) {
			params.put("userId", userId);
		}
		if (secretKey != null && secretKey.length() != 0) {
			params.put("secretKey", secretKey);
		}
		params.put("pageNum", "" + pageNum);
		// Each request asks for a page of 10 rows.
		params.put("pageCount", "10");
		params.put("prizeType", prizeType + "");

		requestPrizes(mode, params, 0);
	}

	private void requestPrizes(int mode, Map<String, String> params,
			int apiType) {
		// Uses apiType 0 here, while the commit screen uses 1 for its draw requests.
		LuckyApi api = new LuckyApi(context, apiType);
		api.loadPrizeList(params, prizeUrl, new LuckyListener(this,
				mode));
	}

	private void advancePage(int mode) {
		if (1 == mode) {
			pageNum++;
		} else {
			pageNum = 1;
		}
	}

	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface); // 加载字体
		freeButton.setTypeface(MyApplication.fontTypeface);
		scoreButton.setTypeface(MyApplication.fontTypeface);
		sendView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(this);
		freeButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);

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
		// Reports the screen to the Umeng analytics agent; it pairs with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tv_choose_free:// 免费好礼
			freeButton.setTextColor(getResources().getColor(
					R.color.color_red));
			scoreButton.setTextColor(getResources().getColor(
					R.color.color_white));
			freeButton.setBackground(getResources().getDrawable(
					R.drawable.shape_left_button02));
			scoreButton.setBackground(getResources().getDrawable(
					R.drawable.shape_right_button01));
			// prizeType is set before loadPage because loadPage copies it into the request; mode 0
			// then starts the new tab at page 1.
			prizeType = 0;
			loadPage(0);
			break;
		case R.id.tv_choose_score: // 积分好礼
			freeButton.setTextColor(getResources().getColor(
					R.color.color_white));
			scoreButton.setTextColor(getResources().getColor(R.color.color_red));
			freeButton.setBackground(getResources().getDrawable(
					R.drawable.shape_left_button01));
			scoreButton.setBackground(getResources().getDrawable(
					R.drawable.shape_right_button02));
			prizeType = 1;
			loadPage(0);
			break;
		default:
			break;
		}

	}

	public class PrizeItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			LogUtils.e("ff--", "------pp------" + position);
			Intent intent = new Intent();
			// The tapped position is one ahead of the prizes index, so position 1 opens
			// prizes.get(0).
			if (prizes.get(position - 1).getPrizeType() == 0) {// 免费

				intent.setClass(getApplicationContext(), FreeLuckyActivity.class);
			}
			if (prizes.get(position - 1).getPrizeType() == 1) {// 积分
				
				intent.setClass(getApplicationContext(), ScoreLuckyActivity.class);
			}
			// The prize id is passed as a string extra under "PrizeId".
			intent.putExtra("PrizeId", prizes.get(position - 1).getPrizeId() + "");
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}

	}

}
