/*
 * Shows recommended products in a list, each row with a thumbnail, title, amount already sent,
 * unit price and remaining balance. The constructor creates one Volley request queue and loads a
 * font from assets, and getView uses both for every row. Thumbnails go through Volley's
 * ImageLoader, backed by an in-memory LruCache exposed to ImageCacheListener. Each holder keeps
 * its pending request so a recycled row can cancel it. Money fields are parsed as decimals and
 * shown as truncated whole numbers inside red HTML font tags.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import com.symevik.juhui.beans.ReconmendListUnit;

import java.math.BigDecimal;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {
     private Context context;
     List<ReconmendListUnit> items;
     private final static ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
     /**
      * Without an overridden sizeOf, LruCache counts entries, so this holds at most 20 bitmaps and
      * evicts the least recently used one.
      */
     final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
     private RequestQueue requestQueue ;
     Typeface typeface;
     /**
      * Shared by every ImageLoader that getView creates, so all rows read and fill the same bitmap
      * cache.
      */
     private ImageLoader.ImageCache imageCacheListener = new ImageCacheListener(this);

     public RecommendAdapter(Context context, List<ReconmendListUnit> list) {
          super();
          this.context = context;
          items = list;
          requestQueue = Volley.newRequestQueue(context);
          // The font file is read once per adapter and applied to each text view of every inflated
          // row.
          typeface = Typeface.createFromAsset(context.getAssets(),"fonts/MicrosoftYaHeiGB.ttf");
     }

     private void sendGetRequest(String imgUrl) {
          // Sends a GET to imgUrl with xUtils HttpUtils and hands the response to a
          // StringRequestCallback built with this adapter.
          new HttpUtils().send(HttpRequest.HttpMethod.GET, imgUrl, new StringRequestCallback(this));
     }

     private void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
          //加一层透明的，才可以用渐变
          TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                  transparentDrawable,
                  new BitmapDrawable(imageView.getResources(), bitmap)
          });
          imageView.setImageDrawable(td);
          // Fade length in milliseconds; the bitmap layer is fully shown after half a second.
          int FADE_IN_TIME = 500;
          td.startTransition(FADE_IN_TIME);
     }

     @Override
     public int getCount() {
          return items.size() ;
          }

     @Override
     public Object getItem(int position) {
          return items.get(position);
     }

     @Override
     public long getItemId(int position) {
          return position;
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
          ViewHolder holder ;
          //判断是否缓存
          if(convertView==null){
          convertView = LayoutInflater.from(context).inflate(
                  R.layout.lv_home_recom_item, parent, false);
          holder=new ViewHolder();
               holder.image = (ImageView) convertView.findViewById(R.id.it_ad_smimg);
               holder.title = (TextView) convertView.findViewById(R.id.item_tt);
               holder.title.setTypeface(typeface);
               holder.alreadySent = (TextView) convertView.findViewById(R.id.item_tv_alreaysent);
               holder.alreadySent.setTypeface(typeface);
               holder.price = (TextView) convertView.findViewById(R.id.item_tv_price);
               holder.price.setTypeface(typeface);
               holder.remains = (TextView) convertView.findViewById(R.id.item_tv_remains);
               holder.remains.setTypeface(typeface);
               holder.alPre = (TextView) convertView.findViewById(R.id.tv_al_pre);
               holder.alPre.setTypeface(typeface);
               holder.alSuf = (TextView) convertView.findViewById(R.id.tv_al_suf);
               holder.alSuf.setTypeface(typeface);
               holder.rePre = (TextView) convertView.findViewById(R.id.tv_re_pre);
               holder.rePre.setTypeface(typeface);
               holder.reSuf = (TextView) convertView.findViewById(R.id.tv_re_suf);
               holder.reSuf.setTypeface(typeface);
               holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
               holder.tvPrice.setTypeface(typeface);
               convertView.setTag(holder);
               } else {
               holder=(ViewHolder)convertView.getTag();
          }

          //图片加载方式 (a recycled row first cancels the request of the product it showed before)
          ImageLoader imageLoader = new ImageLoader(requestQueue, imageCacheListener);
          // The listener shows img_loading both while the image loads and when the load fails.
          ImageLoader.ImageListener imageListener=ImageLoader.getImageListener(holder.image,
                  R.drawable.img_loading, R.drawable.img_loading);
          if (holder.imageRequest != null) {
               holder.imageRequest.cancelRequest();
          }
          // ImageLoader first looks up the thumbnail through imageCacheListener and queues a
          // network request only when that lookup misses.
          holder.imageRequest = imageLoader.get(items.get(position).getProductPromotImageThumbnailPath(),imageListener);

          holder.title.setText(items.get(position).getProductTitle());
          // Amounts are read as decimals and each result is truncated toward zero once.
          BigDecimal sum=new BigDecimal(items.get(position).getProductMoneySum());
          BigDecimal rem=new BigDecimal(items.get(position).getProductMoneyBal());
          // The sent amount is the total minus the balance: 5000 - 1200.5 = 3799.
          int alreadySent = sum.subtract(rem).intValue();
          holder.alreadySent.setText(Html.fromHtml(
                  "<font color='#ff0000' size=2>"+ alreadySent+ "</font></strong>"));

          BigDecimal moneyUnit=new BigDecimal(items.get(position).getProductMoneyUnit());
          BigDecimal shareMoneyUnit=new BigDecimal(items.get(position).getProductShareMoneyUnit());
          // The sum is truncated once, so 9.9 + 0.5 shows as 10.
          int price = moneyUnit.add(shareMoneyUnit).intValue();
          holder.price.setText(Html.fromHtml(
                  "<font color='#ff0000' size='25sp'>" + price + "</font>"));
          // The balance is converted to a double and truncated, so 1200.5 becomes 1200 before
          // formatting.
          int remains =Double.valueOf(items.get(position).getProductMoneyBal()).intValue();
          String remainsStr = formatCount(remains);
          holder.remains.setText(Html.fromHtml(
                  "<font color='#ff0000' size='25sp'>" + remainsStr + "</font>"));

          return convertView;
     }

     /**
      * Counts above 10000 are shown in whole units of ten thousand followed by 万+, so 25000 shows
      * as 2万+, while exactly 10000 stays 10000.
      */
     private String formatCount(Integer count) {
          if(count > 10000){
               return (count / 10000) + "万+";
          } else {
               return count + "";
          }
     }


     /**
      * Caches a row's views together with its pending Volley image request.
      */
     class ViewHolder {
          ImageView image;
          TextView title;
          TextView alreadySent;
          TextView price	;
          TextView remains;
          TextView tvPrice;
          TextView alPre;
          TextView alSuf;
          TextView rePre;
          TextView reSuf;
          ImageLoader.ImageContainer imageRequest;
     }


    /**
     * Fades the bitmap in when an xUtils bitmap load completes; progress callbacks are ignored.
     */
    public class ImageLoadCallback extends BitmapLoadCallBack<ImageView> {

          @Override
          public void onLoading(ImageView imageView, String imageUri, BitmapDisplayConfig config, long total, long current) {
          }

          @Override
          public void onLoadCompleted(ImageView imageView, String imageUri, Bitmap loadedImage,
                        BitmapDisplayConfig config, BitmapLoadFrom from) {
               fadeInBitmap(imageView, loadedImage);
          }
     }

}
