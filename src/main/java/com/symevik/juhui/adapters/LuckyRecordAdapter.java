/*
 * Binds MyLuckyBean records to list rows that show the prize image, title, draw date, draw number
 * and a badge for winning records. Rows are reused through a view holder kept as the row's tag.
 * The holder also keeps the row's pending Volley image request so that request can be cancelled
 * before the row is rebound. Thumbnails load through this adapter's own request queue and, through
 * LuckyImageCache, its bitmapCache.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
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
import com.symevik.juhui.beans.MyLuckyBean;
import com.symevik.juhui.constants.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LuckyRecordAdapter extends BaseAdapter {
	private Context context;
	private List<MyLuckyBean> luckyItems;

	
	/**
	 * With the default entry size of one, this holds at most 20 bitmaps and evicts the least
	 * recently used.
	 */
	final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
	private RequestQueue requestQueue;
	private ImageLoader.ImageCache imageCacheListener = new LuckyImageCache(this);
	public LuckyRecordAdapter(Context context,
			List<MyLuckyBean> luckyItems) {
		this.context = context;
		this.luckyItems = luckyItems;
		requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public int getCount() {
		return luckyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return luckyItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		LuckyRecordViewHolder holder;
		// Only a freshly inflated row looks up its views and sets the typeface; a recycled row
		// reads them back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mylucky_list,
					viewGroup, false);
			holder = new LuckyRecordViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.it_lucky_smimg);
			holder.luckyBadge=(ImageView) convertView.findViewById(R.id.img_islucky);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_lucky_tt);
			holder.titleView.setTypeface(MyApplication.fontTypeface);
			holder.timeView=(TextView) convertView.findViewById(R.id.tv_timetolucky);
			holder.timeView.setTypeface(MyApplication.fontTypeface);
			holder.numberView=(TextView) convertView.findViewById(R.id.tv_lucky_num);
			holder.numberView.setTypeface(MyApplication.fontTypeface);
			holder.timePrefixView=(TextView) convertView.findViewById(R.id.tv_time_pre);
			holder.timePrefixView.setTypeface(MyApplication.fontTypeface);
			holder.numberPrefixView=(TextView) convertView.findViewById(R.id.tv_num_pre);
			holder.numberPrefixView.setTypeface(MyApplication.fontTypeface);
			convertView.setTag(holder);
		} else {
			holder = (LuckyRecordViewHolder) convertView.getTag();
		}
		// A new loader for every row, sharing this adapter's requestQueue and cache listener. A
		// recycled row first cancels the request of the prize it showed before.
		ImageLoader imageLoader = new ImageLoader(requestQueue, imageCacheListener);
		// The placeholder and the error image are both img_loading, so a failed load leaves the
		// loading picture in place.
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.thumbnail,
				R.drawable.img_loading, R.drawable.img_loading);
		// Cancelling detaches the old listener, so a late response for the record this row showed
		// before cannot overwrite its new thumbnail.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		holder.imageRequest = imageLoader.get(luckyItems.get(position)
				.getPrizeImgPath(), imageListener);
		
		holder.titleView.setText(luckyItems.get(position).getPrizeTitle());
		holder.timeView.setText(formatDate(luckyItems.get(position).getDrawTime()));
		holder.numberView.setText(luckyItems.get(position).getDrawNumber());
		// Both branches set visibility, so a recycled row never keeps the previous record's badge;
		// INVISIBLE keeps the badge's space in the layout.
		if (luckyItems.get(position).getIsLucky()==1) {
			holder.luckyBadge.setVisibility(View.VISIBLE);
		}else{
			holder.luckyBadge.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Treats timestamp as milliseconds since the epoch and formats it in the device's default time
	 * zone, so 0 gives 1970-01-01 when that zone is UTC; a new formatter is built on each call.
	 */
	public String formatDate(long timestamp){
		Date date =new Date(timestamp);
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	class LuckyRecordViewHolder {
		ImageView thumbnail;
		ImageView luckyBadge;
		TextView titleView;
		TextView timeView;
		TextView numberView;
		TextView timePrefixView;
		TextView numberPrefixView;
		ImageLoader.ImageContainer imageRequest;
	}


}
