/*
 * Binds shipment tracking entries to timeline rows. Each row has a status text, a time and a dot
 * image whose drawable marks it as first, last or in between. Fonts are set once, when a row is
 * inflated.
 */
package com.symevik.juhui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.TrasportBean;
import com.symevik.juhui.constants.MyApplication;

import java.util.List;

/**
 * The annotation silences lint's API level check for View.setBackground, which getView calls.
 */
@SuppressLint("NewApi") public class TransportAdapter extends BaseAdapter {

	private Context context;
	private List<TrasportBean> items;

	public TransportAdapter(Context context, List<TrasportBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null.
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
		ImageView dotView;
		TextView statusView;
		TextView  timeView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.trasp_item, parent, false);
			holder = new ViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_tras_stat);
			holder.statusView.setTypeface(MyApplication.fontTypeface);
			holder.dotView = (ImageView) convertView.findViewById(R.id.img_dot);
			holder.timeView=(TextView) convertView.findViewById(R.id.tv_time);
			holder.timeView.setTypeface(MyApplication.fontTypeface);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The first row gets the start dot even when it is also the last: one item shows tr_star,
		// two show tr_star then tr_end, and five show tr_mid for rows 1 to 3.
		if(position==0){
			holder.dotView.setBackground(context.getResources().getDrawable(R.drawable.tr_star));
		}else if(position==items.size()-1){
			holder.dotView.setBackground(context.getResources().getDrawable(R.drawable.tr_end));
		}else{
			holder.dotView.setBackground(context.getResources().getDrawable(R.drawable.tr_mid));
		}
		// Text is set on every bind, because recycled rows still hold the previous entry's values.
		holder.statusView.setText(items.get(position).getContext());
		holder.timeView.setText(items.get(position).getTime());

		return convertView;
	}
}
