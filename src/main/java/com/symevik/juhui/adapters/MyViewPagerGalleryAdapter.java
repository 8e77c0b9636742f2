/*
 * Presents a list of image paths as ViewPager pages; each page is inflated from the in_our_step
 * layout, and Volley fills its ac_smimg image. Every loader shares this adapter's request queue
 * and, through GalleryImageCache, its 20-entry bitmapCache, so returning to a page whose bitmap is
 * still cached shows it without a new fetch. The inflated root is both the view added to the
 * container and the page key returned to the pager.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.symevik.juhui.R;

import java.util.List;

public class MyViewPagerGalleryAdapter extends PagerAdapter {
	private Context context;
	private List<String> imagePaths;
	
	final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
	private RequestQueue requestQueue;
	private ImageLoader.ImageCache imageCacheListener = new GalleryImageCache(this);
	public MyViewPagerGalleryAdapter(List<String> imagePaths, Context context) {
		this.imagePaths = imagePaths;
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public int getCount() {
		return imagePaths.size();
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
		// Inflated without a parent, so the layout attributes on the XML root are not applied to
		// this view.
		RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.in_our_step, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.ac_smimg);

		
		ImageLoader imageLoader = new ImageLoader(requestQueue, imageCacheListener);
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView,
				R.drawable.img_loading, R.drawable.img_loading);
		imageLoader.get(imagePaths.get(position),
				imageListener);// 每一页图片显示
		container.addView(convertView);
		
		return convertView;
	}

}
