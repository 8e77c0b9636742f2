/*
 * Binds a list of RerurnProductVo records to list rows that show the product thumbnail, title,
 * amount already sent, unit price, remaining balance and a status icon. getView reuses inflated
 * rows through a view holder stored as the row's tag. The holder also keeps each row's pending
 * Volley image request so it can be cancelled before the row is rebound. Money fields are read as
 * decimals, truncated to whole numbers and wrapped in red font markup that Html.fromHtml turns
 * into styled text, and the balance is further shortened by formatCount. Alongside the Volley path
 * sits an xUtils one: loadData with GridRequestCallback, and ProductImageLoadListener with
 * fadeInImage.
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

public class ProductAdapter extends BaseAdapter {
	private Context context;
	List<RerurnProductVo> products;
	private static final ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	/**
	 * With the default entry size of one, this holds up to 20 bitmaps and evicts the least
	 * recently used.
	 */
	final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
	private RequestQueue requestQueue;
	/**
	 * The ImageCache handed to every ImageLoader this adapter creates.
	 */
	private ImageLoader.ImageCache imageCacheListener = new GridCacheBridge(this);

	public ProductAdapter(Context context,
			List<RerurnProductVo> products) {
		this.context = context;
		this.products = products;
		// Each adapter instance starts its own Volley queue.
		requestQueue = Volley.newRequestQueue(context);
	}

	private void loadData(String url) {
		HttpUtils mHttpUtils = new HttpUtils();
		mHttpUtils.send(HttpRequest.HttpMethod.GET, url, new GridRequestCallback(
				this));
	}

	/**
	 * Cross-fades from the transparent drawable to the bitmap over 500 ms.
	 */
	private void fadeInImage(ImageView imageView, Bitmap bitmap) {
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				transparentDrawable,
				new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ProductViewHolder holder;
		// Only a freshly inflated row looks up its views and sets the typeface; a recycled row
		// reads them back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_tide_girl_item,
					viewGroup, false);
			holder = new ProductViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.it_ad_smimg);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_tt);
			holder.titleView.setTypeface(MyApplication.fontTypeface);
			
			holder.alreadySentView = (TextView) convertView
					.findViewById(R.id.item_tv_alreaysent);
			holder.alreadySentView.setTypeface(MyApplication.fontTypeface);
			
			holder.priceView = (TextView) convertView.findViewById(R.id.item_tv_price);
			holder.priceView.setTypeface(MyApplication.fontTypeface);
			
			holder.remainsView = (TextView) convertView
					.findViewById(R.id.item_tv_remains);
			holder.remainsView.setTypeface(MyApplication.fontTypeface);
			
			holder.doneIcon= (ImageView) convertView
					.findViewById(R.id.item_img_isdone);
			holder.alreadySentPrefix=(TextView) convertView
					.findViewById(R.id.tv_al_pre);
			holder.alreadySentPrefix.setTypeface(MyApplication.fontTypeface);
			
			holder.alreadySentSuffix=(TextView) convertView
					.findViewById(R.id.tv_al_suf);
			holder.alreadySentSuffix.setTypeface(MyApplication.fontTypeface);
			
			holder.remainsPrefix=(TextView) convertView
					.findViewById(R.id.tv_re_pre);
			holder.remainsPrefix.setTypeface(MyApplication.fontTypeface);
			
			holder.remainsSuffix=(TextView) convertView
					.findViewById(R.id.tv_re_suf);
			holder.remainsSuffix.setTypeface(MyApplication.fontTypeface);
			
			holder.priceLabel=(TextView) convertView.findViewById(R.id.tv_price);
			holder.priceLabel.setTypeface(MyApplication.fontTypeface);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// A new loader for every row, sharing this adapter's requestQueue and cache listener. A
		// recycled row first cancels the request of the product it showed before.
		ImageLoader imageLoader = new ImageLoader(
				requestQueue, imageCacheListener);
		// The placeholder and the error image are both img_loading, so a failed load leaves the
		// loading picture in place.
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.thumbnail,
				R.drawable.img_loading, R.drawable.img_loading);
		// Cancelling detaches the old listener, so a late response for the previous product cannot
		// overwrite the thumbnail now bound to this row.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		holder.imageRequest = imageLoader.get(products.get(position)
				.getProductPromotImageThumbnailPath(), imageListener);
		
		holder.titleView.setText(products.get(position).getProductTitle());
		
		// The amounts are read as decimals and the difference is truncated toward zero. For
		// example, a sum of 1000.7 and a balance of 250.9 give 749 sent.
		BigDecimal sum = new BigDecimal(products.get(position).getProductMoneySum());
		BigDecimal remains = new BigDecimal(products.get(position).getProductMoneyBal());
		int alreadySent = sum.subtract(remains).intValue();
		// Html.fromHtml turns the font tag into red styled text; the number is the truncated
		// difference computed above.
		holder.alreadySentView.setText(Html.fromHtml("<font color='#ff0000' SIZE=22>"+alreadySent+"</font>"));
		
		BigDecimal price = new BigDecimal(products.get(position).getProductMoneyUnit());
		BigDecimal share = new BigDecimal(products.get(position).getProductShareMoneyUnit());
		// The sum is truncated once, so 10.8 and 2.5 give 13.
		int sumPrice = price.add(share).intValue();
		holder.priceView.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>"+sumPrice+"</font>"));
		
		// The balance is parsed as a double and truncated before formatting, so 123456.7 becomes
		// 123456 and then 12万+.
		String left=formatCount(Double.valueOf(products.get(position).getProductMoneyBal()).intValue());
		holder.remainsView.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>"+left+"</font>"));
		//其中ProductIsUsable==1可用，=0不可用；IsShareAble==1分享可用，==0分享不可用。
		int useable = Integer.valueOf(products.get(position).getIsUseAble());
		int shareable = Integer.valueOf(products.get(position).getIsShareAble());
		// Both flags at 1 picks the done icon, exactly one at 1 picks the middle icon, and both at
		// 0 picks the not-done icon; for example, usable 1 with shareable 0 shows the middle icon.
		if (useable==1&&shareable==1) {
			holder.doneIcon.setImageResource(R.drawable.img_item_done);
		}else if(useable==1||shareable==1){
			holder.doneIcon.setImageResource(R.drawable.img_item_midle);
		}
		if (useable==0&&shareable==0) {
			holder.doneIcon.setImageResource(R.drawable.img_item_notdone);
		}
		
		return convertView;
	}
	
	/**
	 * Counts above 10000 are divided by 10000 with integer division and given a suffix, so 25000
	 * gives 2万+; 10000 itself is not greater and prints as 10000.
	 */
	private String formatCount(Integer count){
		if (count>10000) {
			return count/10000+"万+";
		}
		return count+"";
	}

	class ProductViewHolder {
		ImageView thumbnail;
		TextView titleView;
		TextView alreadySentView;
		TextView priceView;
		TextView remainsView;
		TextView alreadySentPrefix;
		TextView alreadySentSuffix;
		TextView remainsPrefix;
		TextView remainsSuffix;
		TextView priceLabel;
		ImageView doneIcon;
		/**
		 * The row's current Volley request, kept only so the next bind can cancel it.
		 */
		ImageLoader.ImageContainer imageRequest;
	}

	/**
	 * xUtils BitmapUtils callback that ignores progress and passes a finished bitmap to
	 * fadeInImage.
	 */
	public class ProductImageLoadListener extends BitmapLoadCallBack<ImageView> {

		@Override
		public void onLoading(ImageView imageView, String url, BitmapDisplayConfig config, long total, long current) {

		}

		@Override
		public void onLoadCompleted(ImageView imageView, String url, Bitmap loadedImage,
				BitmapDisplayConfig config, BitmapLoadFrom from) {
			fadeInImage(imageView, loadedImage);
		}

	}
}
