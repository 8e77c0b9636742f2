/*
 * Shows one shared-prize post. onCreate reads the post's fields from the launching Intent, finds
 * and styles the views, and then calls bindData. bindData writes the text and adds one thumbnail
 * ImageView per picture URL, each fetched through a Volley ImageLoader. The Volley queue is
 * created in onCreate and the image cache as a field, so both exist before bindData or
 * PicGridAdapter build a loader. Tapping the thumbnail strip opens GalleryActivity with every URL,
 * and the back label closes the page with a slide animation.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 晒单分享详情页
 *
 */
public class ShowDetailActivity extends Activity implements View.OnClickListener {

	private TextView backView, titleView, sendView, describeView,userWordsView,luckerView,luckyTimeValueView,
	issumeValueView,userPhoneValueView;
	private LinearLayout imageLayout;
	private String[] pics;
	private TextView prizeNameView,luckyTimeView,issumeView,userPhoneView,luckyWordsView;
	private String description,prizeName, luckerName,userPhone,issueNumber;
	private long luckyTime;

	private Context context;

	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 锁定屏幕方向，不随传感器旋转
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		// setContentView comes after requestWindowFeature because window features can no longer be
		// requested once content has been added.
		setContentView(R.layout.activity_show_detail);
		// requestQueue must be set before bindData runs and before any PicGridAdapter is created,
		// since both build an ImageLoader from it.
		requestQueue = Volley.newRequestQueue(this);
		context = this;
		Intent intent = getIntent();
		// These keys match what ShowLuckyListActivity puts in the Intent. A missing pics array
		// leaves pics null and bindData's loop throws, so callers must pass one; an empty array
		// just shows no images.
		pics = intent.getStringArrayExtra("pics");
		description = intent.getStringExtra("des");
		prizeName = intent.getStringExtra("prizeName");
		luckerName = intent.getStringExtra("luckerName");
		// A missing luckyTime falls back to 0, which formatDate renders as the epoch day in the
		// device time zone (1970-01-01 under UTC).
		luckyTime = intent.getLongExtra("luckyTime", 0);
		issueNumber = intent.getStringExtra("issume");
		userPhone = intent.getStringExtra("user_phone");
		// initViews must precede setupViews and bindData, which both dereference the view fields
		// it assigns.
		initViews();
		setupViews();
		
		bindData();
	}

	/**
	 * 处理数据
	 */
	private void bindData() {
		// Html.fromHtml turns the six &nbsp; entities into non-breaking spaces. Concatenating the
		// Spanned with a String keeps only its plain text, which indents the description. A null
		// description shows as the text null.
		describeView.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
				+ description);
		// One loader serves every thumbnail here and shares the activity's imageCache.
		ImageLoader imageLoader = new ImageLoader(requestQueue, imageCache);
		// Sizes are raw pixels, not dp, and this same params object is reused by every thumbnail.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				100,100);
		layoutParams.setMargins(15, 10,15,10);
		for (int i = 0; i < pics.length; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(layoutParams);
			// The placeholder and the error image are both img_loading, so a failed download keeps
			// showing the loading picture.
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
					imageView, R.drawable.img_loading,
					R.drawable.img_loading);
			imageLoader.get(pics[i], imageListener);
			// Views are appended in URL order, so thumbnail i shows pics[i].
			imageLayout.addView(imageView);
		}
		
		// The prize name is written into userWordsView. prizeNameView and the other label views
		// only get a typeface in setupViews.
		userWordsView.setText(prizeName);
		luckerView.setText(luckerName);
		luckyTimeValueView.setText(formatDate(luckyTime));
		issumeValueView.setText(issueNumber);
		userPhoneValueView.setText(maskPhone(userPhone));
		
	}
	/**
	 * 隐藏电话号码
	 */
	private String maskPhone(String phone){
		// Characters 3 to 6 are replaced by four asterisks, so 12345678901 becomes 123****8901.
		// StringBuffer.replace clamps the end to the length, so a 5-character input keeps its
		// first three characters plus ****. An input shorter than 3 characters throws
		// StringIndexOutOfBoundsException, and a null phone is appended as the text null and comes
		// out as nul****.
		StringBuffer sb = new StringBuffer();
		sb.append(phone);
		sb.replace(3, 7, "****");
		return sb.toString();
	}
	/**
	 * 格式化时间类型
	 * @param time 毫秒时间戳
	 */
	public String formatDate(long time) {
	    Date date = new Date(time);
	    // A formatter is built per call using the default time zone, so one timestamp can map to
	    // different days on devices in different zones.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    return sdf.format(date);
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		describeView = (TextView) findViewById(R.id.tv_describe);
		
		userWordsView = (TextView) findViewById(R.id.tv_user_words);
		luckerView = (TextView) findViewById(R.id.tv_theluckyer);
		luckyTimeValueView = (TextView) findViewById(R.id.tv_theluckytimeValue);
		issumeValueView = (TextView) findViewById(R.id.tv_thelucky_issumeValue);
		userPhoneValueView = (TextView) findViewById(R.id.tv_user_phoneValue);
		
		imageLayout = (LinearLayout) findViewById(R.id.lay_show_img);
		
		prizeNameView = (TextView) findViewById(R.id.tv_theluckyname);
		luckyTimeView = (TextView) findViewById(R.id.tv_theluckytime);
		issumeView = (TextView) findViewById(R.id.tv_thelucky_issume);
		userPhoneView = (TextView) findViewById(R.id.tv_user_phone);
		luckyWordsView = (TextView) findViewById(R.id.lucky_words);
	}

	/**
	 * 设置控件属性
	 * 
	 */
	private void setupViews() {
		
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.lucky_show_detail));
		// INVISIBLE rather than GONE keeps the send button's space in the title bar layout.
		sendView.setVisibility(View.INVISIBLE);

		userWordsView.setTypeface(MyApplication.fontTypeface);
		prizeNameView.setTypeface(MyApplication.fontTypeface);
		luckerView.setTypeface(MyApplication.fontTypeface);
		luckyTimeView.setTypeface(MyApplication.fontTypeface);
		luckyTimeValueView.setTypeface(MyApplication.fontTypeface);
		issumeView.setTypeface(MyApplication.fontTypeface);
		issumeValueView.setTypeface(MyApplication.fontTypeface);
		userPhoneView.setTypeface(MyApplication.fontTypeface);
		userPhoneValueView.setTypeface(MyApplication.fontTypeface);
		luckyWordsView.setTypeface(MyApplication.fontTypeface);
		describeView.setTypeface(MyApplication.fontTypeface);
		
		backView.setOnClickListener(this);
		// A click anywhere in the thumbnail strip, not on a single image, opens the gallery;
		// onClick tells the two sources apart by view id.
		imageLayout.setOnClickListener(this);
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so the analytics library sees each visit start
		// and end.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in,R.anim.left_out);
			break;
		case R.id.lay_show_img:
			// Sends every URL as a string list under images, with from set to 1.
			intent = new Intent(context,GalleryActivity.class);
			List<String> data = toList(pics);
			// The cast holds because toList builds an ArrayList.
			intent.putStringArrayListExtra("images", (ArrayList<String>) data);
			intent.putExtra("from", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		default:
			break;
		}
		
	}
	

	/**
	 * 转化链表
	 */
	public List<String> toList(String[] array) {
		// Copies the array in order. An empty array yields an empty list, and a null array throws.
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			data.add(array[i]);
		}
		return data;
	}

	/**
	 * Grid adapter over the same pics array with one cell per URL; recycled cells reuse their
	 * GridViewHolder. Its imageLoader field is built when the adapter is constructed, so the
	 * adapter must be created after onCreate has set requestQueue.
	 */
	public class PicGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		ImageLoader imageLoader = new ImageLoader(requestQueue, imageCache);

		public PicGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return pics.length;
		}

		public Object getItem(int position) {
			return pics[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder viewHolder;
			// Only a freshly inflated cell gets a new holder. Recycled cells carry theirs in the
			// tag, which skips the findViewById lookup.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.item_feed_publish_pics_grid, parent,
								false);
				viewHolder = new GridViewHolder();
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_item_feed_publish_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GridViewHolder) convertView.getTag();
			}
			// 绑定数据和视图
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
					viewHolder.imageView, R.drawable.img_loading,
					R.drawable.img_loading);
			// Requested on every bind, recycled cells included, so each cell is pointed at the URL
			// of its current position.
			imageLoader.get(pics[position], imageListener);

			return convertView;
		}

		public class GridViewHolder {
			public ImageView imageView;
		}
	}

	/**
	 * LruCache with the default sizeOf counts entries, so this holds at most 20 bitmaps.
	 */
	final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(
			20);
	/**
	 * Field initializers run when the activity is constructed, so imageCache is ready before
	 * onCreate calls bindData.
	 */
	private ImageLoader.ImageCache imageCache = new DetailImageCache(this);

}
