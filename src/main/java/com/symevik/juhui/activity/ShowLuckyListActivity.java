/*
 * Lists shared-prize posts page by page and opens ShowDetailActivity for a tapped one. onCreate
 * reads the stored user id and key, wires the adapter over items, and asks for page 1.
 * Pull-to-refresh and load-more both go through loadPage, which sets pageNum and hands a parameter
 * map to LuckyApi together with a LuckyListLoadListener that carries the load type. A tapped row's
 * fields are copied into the Intent extras that ShowDetailActivity reads.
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

import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.adapters.ShowLuckyAdapter;
import com.symevik.juhui.beans.PicturePath;
import com.symevik.juhui.beans.ShowItemBean;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 晒单分享列表页
 * 
 */
public class ShowLuckyListActivity extends Activity implements
		View.OnClickListener,KwListView.OnKwRefreshListener {
	private TextView backView, titleView, sendView;
	KwListView listView;
	private String userId;
	private String secretKey;
	ShowLuckyAdapter adapter;
	private Context context;
	/**
	 * The same list object is handed to the adapter and read by the item click listener.
	 */
	List<ShowItemBean> items = new ArrayList<ShowItemBean>();
	/**
	 * Starts at 0 so that the first load, which counts as load-more, lands on page 1.
	 */
	int pageNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 锁定屏幕方向，不随传感器旋转 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_lucky_list);
		context = this;
		// Either value may come back null; loadPage only sends the credentials when they are
		// non-empty.
		userId = (String) SharePreferencesUtil.Read(ShowLuckyListActivity.this,
				"uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(
				ShowLuckyListActivity.this, "ScretKey").get("sk");
		initViews();
		setupViews();
		
		adapter = new ShowLuckyAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnKwRefreshListener(this);

		listView.setOnItemClickListener(new LuckyItemClickListener());

		loadFirstPage();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		listView = (KwListView) findViewById(R.id.listView_luckys_show);
	}

	/**
	 * 设置控件属性
	 *
	 */
	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText("晒单分享");
		sendView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(this);
	}

	/**
	 * 加载第一页数据
	 */
	private void loadFirstPage() {
		loadPage(1);
	}

	/**
	 * 根据类型参数加载页面
	 */
	private void loadPage(int loadType) {
		updatePageNum(loadType);
		Map<String, String> params = new HashMap<String, String>();
		// Null or empty credentials are left out instead of being sent as blank values.
		if (userId != null && userId.length() != 0) {
			params.put("userId", userId);
		}
		if (secretKey != null && secretKey.length() != 0) {
			params.put("secretKey", secretKey);
		}
		/** 当前页码 */
		params.put("pageNum", "" + pageNum);
		/** 当前页请求数据条数 */
		params.put("pageCount", "10");
		requestShowList(loadType, params, 1);
	}

	private void requestShowList(int loadType, Map<String, String> params,
			int from) {
		LuckyApi luckyApi = new LuckyApi(this.context, 1);
		luckyApi.loadShowItems(params, "/prize/showSharedPrizes",
				new LuckyListLoadListener(this, loadType));
	}

	/**
	 * 更新页码，上拉加载更多（1）时页码+1，下拉刷新时回到第一页
	 */
	private void updatePageNum(int loadType) {
		// For example, onCreate moves 0 to 1, two load-mores give 2 and then 3, and a refresh
		// resets to 1.
		if (1 == loadType) {
			pageNum++;
		} else {
			pageNum = 1;
		}
	}

	public String[] getImageUrls(PicturePath[] imgs) {
		// Null or empty input gives an empty array, so ShowDetailActivity always gets a non-null
		// pics extra and shows no thumbnails.
		if (imgs == null || imgs.length == 0)
			return new String[0];
		String[] urls = new String[imgs.length];
		for (int i = 0; i < imgs.length; i++) {
			// Order is kept, so the detail page and gallery show images in the post's order.
			urls[i] = imgs[i].getPrizeImageNetUrl();
		}
		return urls;
	}

	/**
	 * 内部类列表条目监听器
	 *
	 */
	public class LuckyItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each extra key must match a getXxxExtra key in ShowDetailActivity.onCreate,
			// including the spelling issume.
			Intent intent = new Intent(context, ShowDetailActivity.class);
			// Rows are offset by one: list position 1 maps to items.get(0). Position 0 reaching
			// this code would call get(-1) and throw.
			intent.putExtra("des",
					items.get(position - 1).getShowLuckyDescription());
			intent.putExtra("pics", getImageUrls(items.get(position - 1).getImgs()));
			intent.putExtra("prizeName", items.get(position - 1).getPrizeName());
			intent.putExtra("luckerName", items.get(position - 1).getUserName());
			// ShowDetailActivity reads this with getLongExtra, so a value stored under another
			// type comes back as its default 0.
			intent.putExtra("luckyTime", items.get(position - 1).getLuckyTime());
			// The issue number is turned into a String because ShowDetailActivity reads it with
			// getStringExtra.
			intent.putExtra("issume",
					items.get(position - 1).getIssueNumber() + "");
			intent.putExtra("user_phone", items.get(position - 1).getUserTelephone());
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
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
		// Only backView registers this listener here, so every call is the back action.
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
