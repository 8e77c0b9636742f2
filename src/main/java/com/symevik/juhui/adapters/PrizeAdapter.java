/*
 * Binds a list of Prize items to list rows that show the prize image, title, end date and, for
 * point-based prizes, the points needed to enter. getView reuses inflated rows through a view
 * holder kept as the row's tag. Each thumbnail is requested through Volley with a new ImageLoader
 * per call, which shares this adapter's request queue and, through PrizeImageCache, its 20-entry
 * bitmapCache. The class also holds an xUtils path: loadData sends a GET whose callback is
 * PrizeRequestCallback, and PrizeImageLoadListener fades a loaded bitmap in through fadeInImage.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.http.client.HttpRequest;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.constants.MyApplication;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrizeAdapter extends BaseAdapter {
	private Context context;
	List<Prize> prizes;
	private static final ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
	private RequestQueue requestQueue;
	private ImageLoader.ImageCache imageCacheListener = new PrizeImageCache(this);

	public PrizeAdapter(Context context, List<Prize> prizes) {
		this.context = context;
		this.prizes = prizes;
		requestQueue = Volley.newRequestQueue(context);
	}

	private void loadData(String url) {
		HttpUtils mHttpUtils = new HttpUtils();
		mHttpUtils.send(HttpRequest.HttpMethod.GET, url, new PrizeRequestCallback(
				this));
	}

	/**
	 * Cross-fades from the transparent drawable to the bitmap over 500 ms; the TransitionDrawable
	 * is set on the view before the transition starts, so the fade runs on the drawable the view
	 * shows.
	 */
	private void fadeInImage(ImageView imageView, Bitmap bitmap) {
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				transparentDrawable,
				new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		PrizeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lucky,
					viewGroup, false);
			holder = new PrizeViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.it_lucky_smimg);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_lucky_tt);
			holder.titleView.setTypeface(MyApplication.fontTypeface);
			
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.timeView.setTypeface(MyApplication.fontTypeface);
			
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.numberView.setTypeface(MyApplication.fontTypeface);
			
			holder.unitView = (TextView) convertView
					.findViewById(R.id.tv_score_unit);
			holder.unitView.setTypeface(MyApplication.fontTypeface);
			
			holder.scoreLayout=(LinearLayout) convertView.findViewById(R.id.lay_score);
			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}
		// The placeholder and the error image are both img_loading, so a failed request keeps the
		// loading picture.
		ImageLoader imageLoader = new ImageLoader(
				requestQueue, imageCacheListener);
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.thumbnail,
				R.drawable.img_loading, R.drawable.img_loading);
		imageLoader.get(prizes.get(position)
				.getPrizeImgPath(), imageListener);
		holder.titleView.setText(prizes.get(position).getPrizeTitle());
		// DateFormat.format takes a Date or a Number of milliseconds; the result follows the
		// device's default time zone and is shown after a fixed label.
		SimpleDateFormat format =new SimpleDateFormat("yyyy年MM月dd日");
		holder.timeView.setText("结束时间:"+format.format(prizes.get(position).getEndTime()));
		
		//根据PrizeType区分0免费1积分
		int type = prizes.get(position).getPrizeType();
		// Type 1 shows the score block and fills it with getDrawNeedScore turned into text; type 0
		// hides it with INVISIBLE, which keeps its space in the layout.
		if (type==1) {
			holder.scoreLayout.setVisibility(View.VISIBLE);
			holder.numberView.setText(prizes.get(position).getDrawNeedScore()+"");
		}
		if (type==0) {
			holder.scoreLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class PrizeViewHolder {
		ImageView thumbnail;
		TextView titleView;
		TextView timeView;
		TextView numberView;
		TextView unitView;
		LinearLayout scoreLayout;
	}

	/**
	 * xUtils BitmapUtils callback: progress updates are ignored, and a completed load is handed to
	 * fadeInImage instead of being set directly.
	 */
	public class PrizeImageLoadListener extends BitmapLoadCallBack<ImageView> {

		@Override
		public void onLoading(ImageView imageView, String url, BitmapDisplayConfig config, long total, long current) {

		}

		@Override
		public void onLoadCompleted(ImageView imageView, String url, Bitmap loadedImage,
				BitmapDisplayConfig config, BitmapLoadFrom from) {
			fadeInImage(imageView, loadedImage);
		}

	}
}
