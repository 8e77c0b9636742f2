/*
 * Shows a full-screen swipeable preview of bitmaps handed over through the static Bimp lists.
 * onCreate copies Bimp's bitmaps and paths into this activity's lists and builds one black-backed
 * ImageView per bitmap. It then gives the views to PhotoPagerAdapter and jumps to the page passed
 * as the "ID" extra. The page counter text and total come from Bimp.compressedCount. The back
 * button simply finishes.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;

import customviews.Bimp;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity implements View.OnClickListener {

	private ViewPager viewPager;
	private ImageView pageImage;
	private TextView backButton;
	TextView indexText;//显示当前图片显示的下标
	public int pageTotal;//总页数
	int pageCursor;
	
	/**
	 * Created lazily by addPageView; it stays null when Bimp has no bitmaps, and the adapter then
	 * reports zero pages.
	 */
	private ArrayList<View> pageViews = null;
	private PhotoPagerAdapter pagerAdapter;
	
	private int startIndex = 0;
	
	/**
	 * 用于显示的图片
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * 用于显示图片是路径
	 */
	public List<String> drrPaths = new ArrayList<String>();
	public List<String> selectedPaths = new ArrayList<String>();
	
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which Android enforces.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		backButton = (TextView) this.findViewById(R.id.tv_back);
		indexText = (TextView) this.findViewById(R.id.tv_index);
		backButton.setTypeface(MyApplication.fontTypeface);
		indexText.setTypeface(MyApplication.fontTypeface);
		backButton.setOnClickListener(this);
		//接受传入的位图文件数组
		for (int i = 0; i < Bimp.bitmaps.size(); i++) {
			bitmaps.add(Bimp.bitmaps.get(i));
		}
		//接受传入的地址数组
		for (int i = 0; i < Bimp.paths.size(); i++) {
			drrPaths.add(Bimp.paths.get(i));
		}
		// The counter uses Bimp.compressedCount, not the number of bitmaps copied above.
		pageTotal = Bimp.compressedCount;
		indexText.setText("1/"+Bimp.compressedCount);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		//设置页面改变的监听器
		viewPager.setOnPageChangeListener(pageChangeListener);
		//创建image视图容器
		for(int i=0;i < bitmaps.size();i++){
			addPageView(bitmaps.get(i), i);
		}
		//实例化适配器
		pagerAdapter = new PhotoPagerAdapter(pageViews);
		//设置适配器到viewPager
		viewPager.setAdapter(pagerAdapter);
		//获取通过点击按钮进入时需要跳转的索引
		Intent intent = getIntent();
		// Defaults to 0; ViewPager clamps an index beyond the last page to the last page.
		int clickIndex = intent.getIntExtra("ID", 0);
		//设置viewPager的选择项
		viewPager.setCurrentItem(clickIndex);
	}
	
	/**
	 * Uses the View-container PagerAdapter methods. Each page's key object is the view itself, so
	 * isViewFromObject compares by identity.
	 */
	class PhotoPagerAdapter extends PagerAdapter{
		private ArrayList<View> views;
		private int viewCount;
		
		public PhotoPagerAdapter(ArrayList<View> views) {
			this.views = views;
			// The count is cached here, so changes to the list after this point aren't seen unless
			// setPages is called again.
			viewCount = views == null ? 0 : views.size();
		}
		public void setPages(ArrayList<View> views) {
			this.views = views;
			viewCount = views == null ? 0 : views.size();
		}
		@Override
		public int getCount() { 
			return viewCount;
		}
		@Override
		public int getItemPosition(Object object) { 
			//每次刷新都重新创建页面
			 return POSITION_NONE; 
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
		 ((ViewPager) container).removeView(views.get(position % viewCount));  
		}
		@Override
		public void finishUpdate(View container) {
		
		}
		@Override
		public Object instantiateItem(View container, int position) {
			// Exceptions from addView are swallowed, and the view is returned anyway.
			try{
				((ViewPager) container).addView(views.get(position % viewCount), 0);
			}catch (Exception e) {
		      
		     }
		     return views.get(position % viewCount);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
		
	/**
	 * 把显示的图片视图加入到视图数组中
	 */
	private void addPageView(Bitmap bitmap,int index){
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		// The pageImage field only ends up holding the last view built.
		pageImage = new ImageView(PhotoActivity.this);
		pageImage.setBackgroundColor(Color.BLACK);
		pageImage.setImageBitmap(bitmap);
		// Each view's id equals its page index.
		pageImage.setId(index);
		pageImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		
		pageViews.add(pageImage);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
}
