/*
 * Binds prize-winner posts to list rows, showing the first picture of each post, the prize name,
 * the winner's name, the win date and an indented description. Pictures load through Volley with
 * one shared RequestQueue and an LruCache reached through ShowLuckyCacheBridge, while a new
 * ImageLoader is made on each bind. Custom fonts are set once when a row is inflated, and later
 * binds only set text and images.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.PicturePath;
import com.symevik.juhui.beans.ShowItemBean;
import com.symevik.juhui.constants.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShowLuckyAdapter extends BaseAdapter {

	private Context context;
	private List<ShowItemBean> items;
	private ImageLoader.ImageCache imageCacheListener = new ShowLuckyCacheBridge(this);
	/**
	 * Holds at most 20 bitmaps, since each entry counts as one.
	 */
	final LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(20);
	private RequestQueue requestQueue;

	public ShowLuckyAdapter(Context context, List<ShowItemBean> items) {
		this.context = context;
		this.items = items;
		requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public int getCount() {
		// items must not be null; an empty list gives no rows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView imageView;
		TextView wordsView;
		TextView luckyerView;
		TextView luckyTimeView;
		TextView printsView;
		TextView luckyNameView;
		TextView luckyTimeLabelView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// Setting the typefaces only here is enough, because recycled rows keep the views and
			// fonts they were inflated with.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_showlucky, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_img0);
			holder.wordsView = (TextView) convertView.findViewById(R.id.tv_user_words);
			holder.wordsView.setTypeface(MyApplication.fontTypeface);
			holder.luckyerView = (TextView) convertView.findViewById(R.id.tv_theluckyer);
			holder.luckyerView.setTypeface(MyApplication.fontTypeface);
			holder.luckyTimeView = (TextView) convertView.findViewById(R.id.tv_theluckytime0);
			holder.luckyTimeView.setTypeface(MyApplication.fontTypeface);
			holder.printsView = (TextView) convertView.findViewById(R.id.tv_prints);
			holder.printsView.setTypeface(MyApplication.fontTypeface);
			holder.luckyNameView = (TextView) convertView.findViewById(R.id.tv_theluckyname);
			holder.luckyNameView.setTypeface(MyApplication.fontTypeface);
			holder.luckyTimeLabelView = (TextView) convertView.findViewById(R.id.tv_theluckytime);
			holder.luckyTimeLabelView.setTypeface(MyApplication.fontTypeface);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader loader = new ImageLoader(requestQueue,imageCacheListener);
		// img_loading is shown while loading and again if the request fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView, R.drawable.img_loading, R.drawable.img_loading);
		// Only the first image is loaded. An item with no images shows the loading picture.
		PicturePath[] imgs = items.get(position).getImgs();
		if (imgs != null && imgs.length != 0) {
			loader.get(imgs[0].getPrizeImageNetUrl(), listener);
		} else {
			holder.imageView.setImageResource(R.drawable.img_loading);
		}

		holder.wordsView.setText(items.get(position).getPrizeName());
		holder.luckyerView.setText(items.get(position).getUserName());
		// getLuckyTime is read as epoch milliseconds.
		holder.luckyTimeView.setText(formatDate(items.get(position).getLuckyTime()));
		// Html.fromHtml turns the six &nbsp; entities into non-breaking spaces that indent the
		// text, and the + then turns the result into a plain String.
		holder.printsView.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;") + items.get(position).getShowLuckyDescription());

		return convertView;
	}
	/**
	 * Makes a new SimpleDateFormat on each call with the default locale and time zone, so 0 gives
	 * "1970-01-01" only in zones at or ahead of UTC.
	 */
	public String formatDate(long time){

	final	Date date=new Date(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}

}
