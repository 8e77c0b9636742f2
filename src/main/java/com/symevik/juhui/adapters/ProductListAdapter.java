/*
 * Binds product records to list rows. Each row shows a thumbnail fetched through Volley, a title,
 * sold and price figures, a remaining balance and a status icon. Images go through one
 * RequestQueue and an ImageLoader made on each bind, whose cache is the adapter's LruCache reached
 * through ProductCacheBridge. The amounts arrive as strings and are parsed on every bind, so a
 * malformed value throws inside getView. The fade-in listener and the fetchUrl helper use xUtils,
 * not Volley.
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

import java.math.BigDecimal;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

	private Context context;
	List<RerurnProductVo> products;
	private static final ColorDrawable placeholder = new ColorDrawable(android.R.color.transparent);
	/**
	 * sizeOf is not overridden, so each entry counts as one: at most 20 bitmaps stay cached, and
	 * the least recently used is evicted first.
	 */
	final LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(20);

	private ImageLoader.ImageCache imageCacheListener = new ProductCacheBridge(this);
	/**
	 * Created once in the constructor and shared by every ImageLoader made in getView.
	 */
	private RequestQueue requestQueue;

	public ProductListAdapter(Context context, List<RerurnProductVo> products) {
		this.context = context;
		this.products = products;
		requestQueue = Volley.newRequestQueue(context);
	}
	@Override
	public int getCount() {
		// products must not be null; an empty list gives no rows.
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

	class ProductViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView soldView;
		TextView priceView;
		TextView remainsView;
		ImageView doneIcon;
		/**
		 * The Volley request last started for this row, kept so that a recycled row can cancel it.
		 */
		ImageLoader.ImageContainer imageRequest;
	}
	/**
	 * xUtils bitmap callback that fades a finished image in over the transparent placeholder; it
	 * ignores loading progress.
	 */
	public class ProductImageLoadListener extends BitmapLoadCallBack<ImageView> {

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
		ProductViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_search_item, parent, false);
			holder = new ProductViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.it_ad_smimg);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_tt);
			holder.soldView = (TextView) convertView.findViewById(R.id.item_tv_alreaysent);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_tv_price);
			holder.remainsView = (TextView) convertView.findViewById(R.id.item_tv_remains);
			holder.doneIcon = (ImageView) convertView.findViewById(R.id.item_img_isdone);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// A new loader is built on every bind, sharing requestQueue and imageCacheListener. A recycled
		// row first cancels the request of the product it showed before.
		ImageLoader loader=new ImageLoader(requestQueue,imageCacheListener);
		// img_loading is shown while the request runs and again if it fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView, R.drawable.img_loading, R.drawable.img_loading);
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		holder.imageRequest = loader.get(products.get(position).getProductPromotImageThumbnailPath(), listener);
		holder.titleView.setText(products.get(position).getProductTitle());
		// Sold is total minus balance, the amounts read as decimals and the result truncated:
		// "500" and "120" show 380, "500.9" and "120.5" show 380.
		int sold = new BigDecimal(products.get(position).getProductMoneySum()).subtract(new BigDecimal(products.get(position).getProductMoneyBal())).intValue();
		holder.soldView.setText(Html.fromHtml("<font color='#ff0000' SIZE=22>" + sold + "</font>"));
		// The shown price is the sum of the two unit amounts, truncated: "10" and "5" show 15,
		// "9.99" and "4.99" show 14.
		int price = new BigDecimal(products.get(position).getProductMoneyUnit()).add(new BigDecimal(products.get(position).getProductShareMoneyUnit())).intValue();
		holder.priceView.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>" + price + "</font>"));
		// The balance is parsed as a double and truncated before formatting: "25300.7" becomes
		// 25300 and then "2万+".
		String count = formatCount(Double.valueOf(products.get(position).getProductMoneyBal()).intValue());
		holder.remainsView.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>" + count + "</font>"));
		// Both flags must be integer strings; any other string throws NumberFormatException.
		int useable = Integer.valueOf(products.get(position).getIsUseAble());
		int shareable = Integer.valueOf(products.get(position).getIsShareAble());
		// Both flags 1 give the done icon, exactly one 1 gives the middle icon, and both 0 give
		// the not-done icon; other pairs such as 2 and 0 set no icon, so a recycled row keeps its
		// earlier one.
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
	 * Counts above 10000 become the quotient by 10000, rounded down, plus the suffix: 25300 gives
	 * "2万+", while 10000 itself stays "10000".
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
	 * Cross-fades from the transparent placeholder to the bitmap over 500 milliseconds.
	 */
	private void fadeInBitmap(ImageView imageView,Bitmap bitmap){
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { placeholder, new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}
	/**
	 * Sends a GET through xUtils; the handlers of ProductRequestCallback are empty, so the
	 * response is not used.
	 */
	private void fetchUrl(String url){
		HttpUtils  http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new ProductRequestCallback(this));
	}

}
