/*
 * Shows a string array as plain TextView rows; the selected row gets a white background and the
 * rest get the btn__item drawable. setSelectedPosition only stores the index, so rows already
 * drawn change only when getView runs for them again. Until it is called the index is 0, so the
 * first row starts out selected.
 */
package com.symevik.juhui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;

public class SelectableTextAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	private int selectedPosition;
	
	public SelectableTextAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Rows are bare TextViews, so a recycled view can be cast back and rebound; the padding
		// values are in pixels.
		TextView itemView = (convertView == null)
				? new TextView(context)
				: (TextView) convertView;

		itemView.setText(items[position]);
		itemView.setTypeface(MyApplication.fontTypeface);
		itemView.setTextColor(context.getResources().getColor(R.color.main_style_light_textcolor));
		itemView.setPadding(10, 36, 10, 36);
		itemView.setGravity(Gravity.CENTER_VERTICAL);
		//设置点击效果
		if (selectedPosition == position) {
			itemView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
		}else{
			itemView.setBackground(context.getResources().getDrawable(R.drawable.btn__item));
		}
		return itemView;
	}
}
