package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symevik.juhui.R;

import java.util.List;

public class MyViewPagerAdapter extends android.support.v4.view.x {
	private Context context;
	private List<String> pages;
	OnPageClickListener listener;
	
	final android.support.v4.util.h<String, Bitmap> bitmapCache = new android.support.v4.util.h<String, Bitmap>(20);
	private com.b.a.p requestQueue;
	private com.b.a.a.l.b imageCacheListener = new PagerImageCache(this);
	public interface OnPageClickListener {
		public void onPageClicked(int i);
	}


	public void setPages(List<String> imagePaths) {
		this.pages = imagePaths;
	}

	public MyViewPagerAdapter(Context context,OnPageClickListener listener) {
		this.context = context;
		this.listener=listener;
		requestQueue = com.b.a.a.ab.a(context);
	}

	@Override
	public int b() {
		// 0 with no pages, else fixed at 100000 whatever the page count; creating a page maps the
		// position back with a modulo, so the images repeat.
		return pages.size() == 0 ? 0 : 100000;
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
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The divisor falls back to 1 on an empty list, so the modulo never divides by zero.
		int index = pages.size() == 0?1:pages.size();
		// The tag holds the wrapped index, not the raw position. For example, 3 pages and position
		// 7 give 1, and the click listener reports that value.
		imageView.setTag(position%index);
		imageView.setOnClickListener(new PageClickListener());
		com.b.a.a.l imageLoader = new com.b.a.a.l(requestQueue, imageCacheListener);
		com.b.a.a.l.d imageContainer = com.b.a.a.l.a(imageView,
				R.drawable.img_loading, R.drawable.img_loading);
		imageLoader.a(pages.get(position % index), imageContainer);// 每一页图片显示
		container.addView(imageView);
		return imageView;
	}

	
	public class PageClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			listener.onPageClicked((Integer) v.getTag());
		}
		
	}
}
