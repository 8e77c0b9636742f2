package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.symevik.juhui.R;

import java.util.List;

public class MyViewPagerGalleryAdapter extends android.support.v4.view.x {
	private Context context;
	private List<String> imagePaths;
	
	final android.support.v4.util.h<String, Bitmap> bitmapCache = new android.support.v4.util.h<String, Bitmap>(20);
	private com.b.a.p requestQueue;
	private com.b.a.a.l.b imageCacheListener = new GalleryImageCache(this);
	public MyViewPagerGalleryAdapter(List<String> imagePaths, Context context) {
		this.imagePaths = imagePaths;
		this.context = context;
		requestQueue = com.b.a.a.ab.a(context);
	}

	@Override
	public int b() {
		// The page count follows imagePaths, and positions index it directly with no wrap-around.
		return imagePaths.size();
	}

	@Override
	public boolean a(View view, Object object) {
		return (view == object);
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object a(ViewGroup container, int position) {
		// Inflated without a parent, so the container supplies the size. Each page gets a freshly
		// inflated view.
		RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.in_our_step, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.ac_smimg);

		
		// A new loader for every page, but all of them share this adapter's requestQueue and cache
		// listener.
		com.b.a.a.l imageLoader = new com.b.a.a.l(requestQueue, imageCacheListener);
		com.b.a.a.l.d imageContainer = com.b.a.a.l.a(imageView,
				R.drawable.img_loading, R.drawable.img_loading);
		imageLoader.a(imagePaths.get(position),
				imageContainer);// 每一页图片显示
		container.addView(convertView);
		
		return convertView;
	}

}
