/*
 * Binds product records to list rows that show a thumbnail, title, sold amount, unit price,
 * remaining balance, a status icon, and prefix, suffix and price labels. Thumbnails come from
 * Volley through one RequestQueue per adapter and an LruCache reached through TideGirlCacheBridge.
 * Each row holder remembers its request, so rebinding cancels it. Numbers are parsed from the
 * product's string fields on every bind, and the app typeface is set on the text views only when a
 * row is first inflated. The xUtils fade-in listener and the fetchUrl helper are separate from the
 * Volley path.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.http.client.HttpRequest;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.constants.MyApplication;

import java.math.BigDecimal;
import java.util.List;

/**
 * Same row layout rules as ProductListAdapter, and more label views use the app typeface.
 */
public class TideGirlAdapter extends BaseAdapter {

	private Context context;
	List<RerurnProductVo> products;
	/**
	 * At most 20 bitmaps are kept, each entry counting as one, and the least recently used is
	 * evicted first.
	 */
	final LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(20);
	/**
	 * Passed to every ImageLoader made in getView, so all of them share imageCache.
	 */
	private ImageLoader.ImageCache imageCacheListener = new TideGirlCacheBridge(this);
	private RequestQueue requestQueue;
	private static final ColorDrawable placeholder = new ColorDrawable(android.R.color.transparent);

	public TideGirlAdapter(Context context, List<RerurnProductVo> products) {
		this.context = context;
		this.products = products;
		// Volley.newRequestQueue starts a queue with its own worker threads for this adapter.
		requestQueue = Volley.newRequestQueue(context);
	}
	@Override
	public int getCount() {
		// products must not be null.
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class TideGirlViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView soldView;
		TextView priceView;
		TextView remainsView;
		TextView prefixView;
		TextView suffixView;
		TextView rePrefixView;
		TextView reSuffixView;
		TextView priceLabelView;
		ImageView doneIcon;
		/**
		 * The Volley request last started for this row; it is cancelled before the row loads
		 * another product.
		 */
		ImageLoader.ImageContainer imageRequest;
	}
	/**
	 * xUtils bitmap callback that fades a loaded image in through fadeInBitmap and ignores
	 * progress updates.
	 */
	public class TideGirlImageLoadListener extends BitmapLoadCallBack<ImageView> {

		@Override
		public void onLoading(ImageView view, String imageUri, BitmapDisplayConfig config, long total, long current) {
		}

		@Override
		public void onLoadCompleted(ImageView view, String imageUri, Bitmap loadedImage, BitmapDisplayConfig config, BitmapLoadFrom loadedFrom) {
			fadeInBitmap(view, loadedImage);
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TideGirlViewHolder holder = null;
		if (convertView == null) {
			// Views are looked up and given the app typeface only here; a recycled row comes
			// through the else branch with both already set.
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_tide_girl_item, parent, false);
			holder = new TideGirlViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.it_ad_smimg);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_tt);
			holder.titleView.setTypeface(MyApplication.fontTypeface);
			holder.soldView = (TextView) convertView.findViewById(R.id.item_tv_alreaysent);
			holder.soldView.setTypeface(MyApplication.fontTypeface);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_tv_price);
			holder.priceView.setTypeface(MyApplication.fontTypeface);
			holder.remainsView = (TextView) convertView.findViewById(R.id.item_tv_remains);
			holder.remainsView.setTypeface(MyApplication.fontTypeface);
			// The status icon is an ImageView, so it gets no typeface.
			holder.doneIcon = (ImageView) convertView.findViewById(R.id.item_img_isdone);
			holder.prefixView = (TextView) convertView.findViewById(R.id.tv_al_pre);
			holder.prefixView.setTypeface(MyApplication.fontTypeface);
			holder.suffixView = (TextView) convertView.findViewById(R.id.tv_al_suf);
			holder.suffixView.setTypeface(MyApplication.fontTypeface);
			holder.rePrefixView=(TextView) convertView.findViewById(R.id.tv_re_pre);
			holder.rePrefixView.setTypeface(MyApplication.fontTypeface);
			holder.reSuffixView=(TextView) convertView.findViewById(R.id.tv_re_suf);
			holder.reSuffixView.setTypeface(MyApplication.fontTypeface);
			holder.priceLabelView=(TextView) convertView.findViewById(R.id.tv_price);
			holder.priceLabelView.setTypeface(MyApplication.fontTypeface);
			convertView.setTag(holder);
		} else {
			holder = (TideGirlViewHolder) convertView.getTag();
		}
		// A new loader is built on every bind, sharing requestQueue and imageCacheListener. A recycled
		// row first cancels the request of the product it showed before.
		ImageLoader loader=new ImageLoader(requestQueue,imageCacheListener);
		// img_loading stands in while the request is pending and stays there if it fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView, R.drawable.img_loading, R.drawable.img_loading);
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		holder.imageRequest = loader.get(products.get(position).getProductPromotImageThumbnailPath(), listener);
		holder.titleView.setText(products.get(position).getProductTitle());
		// The amounts are read as decimals and the difference is truncated toward zero: "500.9"
		// minus "120.5" shows 380.
		int sold = new BigDecimal(products.get(position).getProductMoneySum()).subtract(new BigDecimal(products.get(position).getProductMoneyBal())).intValue();
		holder.soldView.setText(Html.fromHtml("<font color='#ff0000' SIZE=22>" + sold + "</font>"));
		// The sum is truncated once, so "9.99" plus "4.99" shows 14.
		int price = new BigDecimal(products.get(position).getProductMoneyUnit()).add(new BigDecimal(products.get(position).getProductShareMoneyUnit())).intValue();
		holder.priceView.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>" + price + "</font>"));
		// The balance is parsed with Double.valueOf and truncated: "12345.6" becomes 12345, which
		// formatCount shows as "1万+".
		int balance = Double.valueOf(products.get(position).getProductMoneyBal()).intValue();
		String count = formatCount(balance);
		holder.remainsView.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>" + count + "</font>"));
		// Each flag must parse as an integer; a non-numeric string throws NumberFormatException
		// and ends the bind.
		int useable = Integer.valueOf(products.get(position).getIsUseAble());
		int shareable = Integer.valueOf(products.get(position).getIsShareAble());
		// The icon follows the flag pair: 1 and 1 give done, exactly one 1 gives middle, and 0 and
		// 0 give not done. Other pairs, such as 2 and 0, set no icon and leave what a recycled row
		// showed before.
		if (useable == 1 && shareable == 1) {
			holder.doneIcon.setImageResource(R.drawable.img_item_done);
		} else if (useable == 1 || shareable == 1) {
			holder.doneIcon.setImageResource(R.drawable.img_item_midle);
		}
		if (useable == 0 && shareable == 0) {
			holder.doneIcon.setImageResource(R.drawable.img_item_notdone);
		}
		return convertView;
	}

	/**
	 * Values above 10000 are divided by 10000 with integer division and given the suffix, so 99999
	 * shows "9万+"; 10000 and below, negatives included, print unchanged.
	 */
	private String formatCount(Integer sourceNum) {

		String resultNum = null;
		if (sourceNum > 10000) {
			resultNum = sourceNum / 10000 + "万+";
		} else {
			resultNum = "" + sourceNum;
		}
		return resultNum;
	}

	/**
	 * Stacks the placeholder under the bitmap and cross-fades between them in 500 milliseconds.
	 */
	private void fadeInBitmap(ImageView imageView,Bitmap bitmap){
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { placeholder, new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	/**
	 * Issues an xUtils GET whose callback, TideGirlRequestCallback, has empty handlers.
	 */
	private void fetchUrl(String url){
		HttpUtils  http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new TideGirlRequestCallback(this));
	}
}
