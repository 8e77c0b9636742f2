/*
 * Feeds a ViewPager with full-size image pages loaded by Volley from a list of paths, and reports
 * taps through OnPageClickListener. The pager sees a much larger count than the list, and each
 * created page maps its position back onto the list, so swiping appears to cycle. The mapped index
 * is also stored as the view's tag and handed to the listener on a tap. setPages must be called
 * before the pager queries the adapter, since getCount and instantiateItem read the list directly.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.symevik.juhui.R;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<String> pages;
	OnPageClickListener listener;
	
	final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
	private RequestQueue requestQueue;
	private ImageLoader.ImageCache imageCacheListener = new PagerImageCache(this);
	public interface OnPageClickListener {
		public void onPageClicked(int position);
	}


	public void setPages(List<String> imagePaths) {
		this.pages = imagePaths;
	}

	public MyViewPagerAdapter(Context context,OnPageClickListener listener) {
		this.context = context;
		this.listener=listener;
		requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public int getCount() {
		// 0 with no pages, else fixed at 100000 whatever the page count; creating a page maps the
		// position back with a modulo, so the images repeat.
		return pages.size() == 0 ? 0 : 100000;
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
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The fallback of 1 keeps the modulo from dividing by zero; with 3 paths, position 7 maps
		// to index 1 for both the tag and the loaded image.
		int pageCount = pages.size() == 0?1:pages.size();
		imageView.setTag(position%pageCount);
		imageView.setOnClickListener(new PageClickListener());
		ImageLoader imageLoader = new ImageLoader(requestQueue, imageCacheListener);
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView,
				R.drawable.img_loading, R.drawable.img_loading);
		imageLoader.get(pages.get(position % pageCount), imageListener);// 每一页图片显示
		container.addView(imageView);
		return imageView;
	}

	
	public class PageClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The tag holds the list index set when the page was created, not the pager position.
			listener.onPageClicked((Integer) v.getTag());
		}
		
	}
}
