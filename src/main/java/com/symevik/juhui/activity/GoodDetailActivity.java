/*
 * Shows one good that is exchanged for points. onCreate reads the stored user id and key and the
 * "goodId" extra, finds and styles the views, then requests the good from "/getCreditGood" through
 * GoodsLoader with a GoodDetailCallback bound to this activity. bindGood takes a Good and fills
 * the image pager, attribute lines, points cost, stock and description rows. The exchange button
 * sends a logged-out user to login; otherwise it opens ChageGoodActivity with the id, name and
 * points that bindGood stored, then closes this screen.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerGalleryAdapter;
import com.symevik.juhui.beans.Good;
import com.symevik.juhui.beans.TWdGoodsImg;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.GoodsLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import customviews.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodDetailActivity extends Activity implements View.OnClickListener {

	private Context context;
	/** 返回按钮，标题内容 */
	private TextView backText, titleText;
    TextView pageText;
    private TextView attrLine1Text, attrLine2Text, scoreText, limitText, configText;
	private ImageView collectImage, shareImage;
	/** 底部按钮 */
	private Button changeButton;
	/** 图册 */
	private MyViewPager pager;
	/** 配置说明布局 */
	private LinearLayout configLayout;
	/** 图片资源地址 */
	private List<String> imageUrls;
	/** 图片数量 */
	int imageCount;
	/** 用户 id ，密钥，商品 id */
	private String userId, secretKey, goodId;
    /**
     * Copied from the bound good and forwarded when the exchange button is pressed; before binding
     * they are 0 and null.
     */
    private int integral;
    private String goodName;
	private List<String> unusedStrings;
	/** 商品 */
	Good good;

	private void initViews() {
		backText = (TextView) findViewById(R.id.tv_back);
		titleText = (TextView) findViewById(R.id.tv_content);
		collectImage = (ImageView) findViewById(R.id.collect);
		shareImage = (ImageView) findViewById(R.id.share);
		pager = (MyViewPager) findViewById(R.id.vp_good);
		pageText = (TextView) findViewById(R.id.tv_page);
		attrLine1Text = (TextView) findViewById(R.id.attr_line1);
		attrLine2Text = (TextView) findViewById(R.id.attr_line2);
		scoreText = (TextView) findViewById(R.id.tv_need_score);
		limitText = (TextView) findViewById(R.id.tv_restric);
		changeButton = (Button) findViewById(R.id.btn_change);
		configText = (TextView) findViewById(R.id.tv_config);
		configLayout = (LinearLayout) findViewById(R.id.lay_config);
	}

	/**
	 * 加载商品详细请求
	 */
	private void loadGood() {
		Map<String, String> maps = new HashMap<String, String>();
		// Only null credentials are left out, so empty strings would still be sent. goodsId is put
		// in every request, even when the intent carried no goodId.
		if (userId != null) {
			maps.put("userId", userId);
		}
		if (secretKey != null) {
			maps.put("secretKey", secretKey);
		}
		maps.put("goodsId", goodId);
		new GoodsLoader(context).fetchGood(maps,
				"/getCreditGood", new GoodDetailCallback(this));
	}

	/**
	 * Expects initViews and setupViews to have run, since it writes straight into their views.
	 */
	protected void bindGood(Good good) {
		LogUtils.e("ff--","0000000000000000000000----"+good.toString());
		imageUrls = extractImageUrls(good.getImgs());
		// The Java literal "1\\" is a one followed by a backslash, so five images show as 1\5 and
		// an empty list shows 1\0.
		pageText.setText("1\\" + imageUrls.size());
		MyViewPagerGalleryAdapter adapter = new MyViewPagerGalleryAdapter(imageUrls,context);
		pager.setAdapter(adapter);
		imageCount = imageUrls.size();
		if (good.getGoodsBrief() != null) {
            // split takes a regex, so the bar is escaped. The pieces are joined with no separator,
            // so "8GB|Black" becomes "8GBBlack". A null brief leaves the line's previous text.
            String[] attr = good.getGoodsBrief().split("\\|");
            StringBuffer buffer = new StringBuffer();
            for (int i=0;i<attr.length;i++){
                buffer.append(attr[i]);
            }
            attrLine1Text.setText(buffer.toString());
		}
        attrLine2Text.setText(good.getGoodsName());
        integral=good.getIntegral();
		scoreText.setText(good.getIntegral()+"积分");
        goodName = good.getGoodsName();
		limitText.setText("限量兑换：" + good.getGoodsNumber() + "台");
        // Zero or negative stock greys out the button and makes it unclickable. This runs after
        // setupViews attached the click listener, which on Android also sets a view clickable, so
        // this order keeps the button disabled. Positive stock restores clickability but not the
        // original background.
        if (good.getGoodsNumber()<=0){
            changeButton.setClickable(false);
            changeButton.setBackgroundColor(getResources().getColor(R.color.btn_answered));
        }else{
            changeButton.setClickable(true);
        }

        // Each "|"-separated piece of the description becomes its own 12sp row in configLayout.
        // Rows are appended, not replaced, so binding twice adds them again.
        String[] descLines = good.getGoodsDesc().split("\\|");
        for (int i=0;i<descLines.length;i++){
            View activityView = LayoutInflater.from(context).inflate(
                    R.layout.item_known, null);
            TextView textView = (TextView) activityView
                    .findViewById(R.id.tv_activity_known);
            textView.setTypeface(MyApplication.fontTypeface);
            textView.setTextSize(12);
            textView.setText(descLines[i]);
            configLayout.addView(activityView);
        }
		pager.setOnPageChangeListener(new GoodDetailPageChangeListener(this));
	}

	/**
	 * Returns an empty list for a null or empty list. Otherwise it returns one URL per image, in the
	 * same order.
	 */
	private List<String> extractImageUrls(List<TWdGoodsImg> imgs) {
		List<String> urls = new ArrayList<String>();
		if (imgs != null && imgs.size() != 0) {
			for (int i = 0; i < imgs.size(); i++) {
				urls.add(imgs.get(i).getImgUrl());
			}
		} else {
			return urls;
		}
		return urls;
	}

	private void setupViews() {
		backText.setTypeface(MyApplication.fontTypeface);
		titleText.setTypeface(MyApplication.fontTypeface);
        titleText.setText("商品详情");
		collectImage.setVisibility(View.INVISIBLE);
		pageText.setTypeface(MyApplication.fontTypeface);
		
		attrLine1Text.setTypeface(MyApplication.fontTypeface);
		attrLine2Text.setTypeface(MyApplication.fontTypeface);
		scoreText.setTypeface(MyApplication.fontTypeface);
		limitText.setTypeface(MyApplication.fontTypeface);
		changeButton.setTypeface(MyApplication.fontTypeface);
		configText.setTypeface(MyApplication.fontTypeface);
		backText.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		changeButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);// 设置手机屏幕朝向
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_detail);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this,
				"uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this,
				"ScretKey").get("sk");
		goodId = getIntent().getStringExtra("goodId");
		// The views must be found and styled before loadGood, so a response has views to bind to.
		initViews();
		setupViews();
		loadGood();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change:
            // Only null credentials count as logged out. The login screen opens without closing
            // this one, so back returns here.
            if (userId==null||secretKey==null){
                startActivity(new Intent(context,LoginActivity.class));
            }else{
                // score carries the integral saved by bindGood, and this screen finishes so the
                // exchange screen replaces it.
                Intent intent = new Intent(context,ChageGoodActivity.class);
                intent.putExtra("goodId",goodId);
                intent.putExtra("goodName", goodName);
                intent.putExtra("score", integral);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }

			break;
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
	}
}
