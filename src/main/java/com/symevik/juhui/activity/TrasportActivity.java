/*
 * Shows the tracking of one shipment. It reads the courier code and the invoice number from the
 * intent, shows a courier name and the number, and requests tracking data from a query URL built
 * from both. TrasportLoadCallback receives the loaded records, and the back label finishes the
 * screen with the reverse slide.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.TransportAdapter;
import com.symevik.juhui.beans.TrasportBean;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.TransportInfoLoader;

import java.util.ArrayList;
import java.util.List;

public class TrasportActivity extends Activity implements View.OnClickListener{

	private TextView tvTrasName;
	private TextView tvTrasNum;
	private String shippingCode;//快递公司名称
	private String invoiceNo;//快递单号
	Context context;
	List<TrasportBean> trasportList = new ArrayList<TrasportBean>();
	TransportAdapter trasportAdapter;
	ListView timeListView;//物流信息
	private TextView tvContent;//物流信息
	private TextView tvBack;//返回
	private ImageView collectIcon;//收藏icon
	private ImageView shareIcon;//分享icon
	/**
	 * Prefix of the tracking query. onCreate appends "type=" to it directly and adds no separator
	 * of its own.
	 */
	private String queryBaseUrl = ApiConstants.TRACKING_URL;
	private String queryUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trasport);
		context = TrasportActivity.this;
		// initViews runs first because applyStyle uses the views it looks up.
		initViews();
		applyStyle();
		shippingCode = getIntent().getStringExtra("shippingCode");
		String companyName = companyName(shippingCode);
		invoiceNo = getIntent().getStringExtra("invoiceNo");
		// For shippingCode "yunda" and invoiceNo "123" this gives the prefix followed by
		// "type=yunda&postid=123". A missing extra is concatenated as the text "null".
		queryUrl = queryBaseUrl+"type="+shippingCode+"&postid="+invoiceNo;
		tvTrasName.setText(companyName);
		tvTrasNum.setText(invoiceNo == null ? "快递单号：673t4t1" : "快递单号：" + invoiceNo);
		requestTrack();
	}

	private void initViews() {
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvTrasName = (TextView) findViewById(R.id.tv_tras_name);
		tvTrasNum = (TextView) findViewById(R.id.tv_tras_num);
		collectIcon = (ImageView) findViewById(R.id.collect);
		shareIcon = (ImageView) findViewById(R.id.share);
		timeListView = (ListView) findViewById(R.id.lv_time);
	}
	
	
	private void requestTrack() {
		// The loader gets null as its first argument, and results go to a TrasportLoadCallback
		// built with this activity.
		TransportInfoLoader.load(null, queryUrl,new TrasportLoadCallback(this));
	}

	private String companyName(String code) {
		// The tests run top to bottom and the first match wins. equals is called on the literal,
		// so a null code cannot throw, and null or an unknown code falls through to the final
		// default name.
		return "yuantong".equals(code) ? "圆通快递" :
			"huitongkuaidi".equals(code) ? "百世汇通":
			"youzhengguonei".equals(code) ? "邮政快递" :
			"ems".equals(code) ? "EMS快递" :
			"huitongkuaidi".equals(code) ? "汇通快运" :
			"quanfengkuaidi".equals(code) ? "全峰快递" :
			"rufengda".equals(code) ? "如风达" :
			"shunfeng".equals(code) ? "顺丰快递" :
			"shentong".equals(code) ? "申通快递" :
			"shunfeng".equals(code) ? "申通快递" :
			"tiantian".equals(code) ? "天天快递" :
			"yousuwuliu".equals(code) ? "优速物流" :
			"yunda".equals(code) ? "韵达快递" :
			"yuntongkuaidi".equals(code) ? "运通快递" :
			"zhongtong".equals(code) ? "中通速递" : "圆通快递";
	}

	private void applyStyle() {
		tvBack.setTypeface(MyApplication.fontTypeface);
		tvContent.setTypeface(MyApplication.fontTypeface);
		tvTrasName.setTypeface(MyApplication.fontTypeface);
		tvTrasNum.setTypeface(MyApplication.fontTypeface);
		tvContent.setText("物流信息");
		// Hides the collect and share icons of the title bar; INVISIBLE keeps their space in the
		// layout.
		collectIcon.setVisibility(View.INVISIBLE);
		shareIcon.setVisibility(View.INVISIBLE);
		tvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;

			default:
				break;
		}
	}

}
