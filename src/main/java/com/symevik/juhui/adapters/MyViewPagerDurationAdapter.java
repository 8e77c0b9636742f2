/*
 * Shows a fixed set of local drawable resources as ViewPager pages, one page per id, each
 * stretched to fill the page with FIT_XY. instantiateItem returns the ImageView itself as the page
 * key, which is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.lidroid.xutils.BitmapUtils;

public class MyViewPagerDurationAdapter extends PagerAdapter {
	private Context context;
	private int[] resourceIds;
	public static BitmapUtils loader;
	
	public MyViewPagerDurationAdapter(int[] resourceIds, Context context) {
		this.resourceIds = resourceIds;
		this.context = context;
	}

	@Override
	public int getCount() {
		return resourceIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(layParam);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// A new ImageView is built for each page, and position indexes resourceIds directly.
		imageView.setImageResource(resourceIds[position]);
		container.addView(imageView);
		return imageView;
	}
}
