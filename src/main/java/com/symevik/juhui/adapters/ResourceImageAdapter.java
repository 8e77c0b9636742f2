/*
 * List adapter over local drawable resource ids: each row is a new ImageView showing the resource
 * at that position, and getItem returns the id itself.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.lidroid.xutils.BitmapUtils;

/**
 * 用于读取本地资源时的适配器
 */
@SuppressWarnings("deprecation")
public class ResourceImageAdapter extends BaseAdapter {
	private Context context;
	private int[] resourceIds;
	public static BitmapUtils loader;

	public ResourceImageAdapter(int[] viewPagerImages, Context context) {
		this.resourceIds = viewPagerImages;
		this.context = context;
	}

	@Override
	public int getCount() {
		return resourceIds.length;
	}

	@Override
	public Object getItem(int position) {
		return resourceIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A fresh ImageView is made on every call; the view passed in is not reused.
		ImageView imv = new ImageView(context);
		imv.setImageResource(resourceIds[position]);
		return imv;
	}
}
