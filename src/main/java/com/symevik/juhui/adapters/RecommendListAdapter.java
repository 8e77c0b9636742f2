/*
 * Binds recommended products to list rows showing a thumbnail, title, amount already given out, a
 * price and the remaining balance, each number as red HTML text. Thumbnails load through an
 * adapter-owned Volley queue with a 20-entry bitmap cache shared via RecommendCacheCallback,
 * cancelling a recycled row's previous request first. The class also holds an xUtils GET helper
 * that hands its reply to RecommendRequestCallback, and a bitmap-load callback that fades a
 * finished image in over a transparent start.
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
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.ImageLoader;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.http.client.HttpRequest;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.constants.MyApplication;

import java.math.BigDecimal;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    List<ReconmendListUnit> goods;
    private Context context;
    private RequestQueue requestQueue;
    /**
     * Entry-counted: holds at most 20 bitmaps.
     */
    final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
    private ImageLoader.ImageCache imageLoaderListener = new RecommendCacheCallback(this);
    /**
     * Static, so one instance is shared by every adapter and every transition built by
     * fadeInBitmap.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);

    public RecommendListAdapter(Context context, List<ReconmendListUnit> goods) {
        this.context = context;
        this.goods = goods;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    private void fetchData(String url) {

        // A fresh HttpUtils is made per call; the reply goes to RecommendRequestCallback.
        new HttpUtils().send(HttpRequest.HttpMethod.GET, url, new RecommendRequestCallback(this));
    }

    /**
     * Cross-fades from the shared transparent layer to the bitmap over 500 milliseconds; the
     * drawable is set on the view first so the started transition is what the view draws.
     */
    private void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
        TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{
                        transparentDrawable,
                        new BitmapDrawable(imageView.getResources(), bitmap)
                });
        imageView.setImageDrawable(td);
        td.startTransition(500);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            // Row views are created only when the list offers none to recycle; the holder then
            // saves the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_detail_recommend_item, parent, false);
            holder = new RecommendViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.it_ad_smimg);

            holder.title = (TextView) convertView.findViewById(R.id.item_tt);
            holder.title.setTypeface(MyApplication.fontTypeface);

            holder.alreadySent = (TextView) convertView.findViewById(R.id.item_tv_alreaysent);
            holder.alreadySent.setTypeface(MyApplication.fontTypeface);

            holder.price = (TextView) convertView.findViewById(R.id.item_tv_price);
            holder.price.setTypeface(MyApplication.fontTypeface);

            holder.remains = (TextView) convertView.findViewById(R.id.item_tv_remains);
            holder.remains.setTypeface(MyApplication.fontTypeface);

            holder.alreadyPrefix = (TextView) convertView.findViewById(R.id.tv_al_pre);
            holder.alreadyPrefix.setTypeface(MyApplication.fontTypeface);

            holder.alreadySuffix = (TextView) convertView.findViewById(R.id.tv_al_suf);
            holder.alreadySuffix.setTypeface(MyApplication.fontTypeface);

            holder.remainsPrefix = (TextView) convertView.findViewById(R.id.tv_re_pre);
            holder.remainsPrefix.setTypeface(MyApplication.fontTypeface);

            holder.remainsSuffix = (TextView) convertView.findViewById(R.id.tv_re_suf);
            holder.remainsSuffix.setTypeface(MyApplication.fontTypeface);

            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceText.setTypeface(MyApplication.fontTypeface);

            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        // A loader is built per bind, but all share the adapter's queue and cache, so a bitmap
        // fetched for one row is reused by others with the same URL.
        ImageLoader imageLoader = new ImageLoader(requestQueue, imageLoaderListener);
        // Loading and error placeholders are the same drawable.
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.image, R.drawable.img_loading, R.drawable.img_loading);
        // A recycled row first cancels the request of the product it showed before.
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
        }
        // The returned container is kept so the next bind of this row can cancel it.
        holder.imageRequest = imageLoader.get(goods.get(position).getProductPromotImageThumbnailPath(), imageListener);
        holder.title.setText(goods.get(position).getProductTitle());
        // The amounts are read as decimals and the difference is truncated once, e.g. sum 100.9
        // and balance 30.5 give 70.
        int alreadySent = new BigDecimal(goods.get(position).getProductMoneySum())
                .subtract(new BigDecimal(goods.get(position).getProductMoneyBal())).intValue();
        // The count is wrapped in a red font tag; Html.fromHtml turns it into styled text for the
        // view.
        holder.alreadySent.setText(Html.fromHtml("<font color='#ff0000' size=2>"+alreadySent+"</font></strong>"));
        // Unit amounts are parsed as BigDecimal so the addition below is exact before truncation.
        BigDecimal moneyUnit = new BigDecimal(goods.get(position).getProductMoneyUnit());
        // The sum is truncated once, e.g. 12.8 and 3.6 give 16.
        int price = new BigDecimal(goods.get(position).getProductShareMoneyUnit()).add(moneyUnit).intValue();
        holder.price.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>"+price+"</font>"));
        // The balance is parsed as a double and truncated toward zero, e.g. 30.5 gives 30, then
        // shortened by formatCount.
        int remains = Double.valueOf(goods.get(position).getProductMoneyBal()).intValue();
        String remainsText = formatCount(remains);
        holder.remains.setText(Html.fromHtml("<font color='#ff0000' size='25sp'>"+remainsText+"</font>"));
        return convertView;
    }

    /**
     * Counts above 10000 are divided by 10000 with integer division and followed by a fixed
     * suffix, e.g. 25600 gives 2 and the suffix; 10000 itself and anything smaller are shown in
     * full.
     */
    private String formatCount(Integer count){
        StringBuilder countBuilder = new StringBuilder();
        if(count>10000){
            countBuilder.append(count/10000);
            countBuilder.append("万+");
            return countBuilder.toString();
        }else {
            return ""+count;
        }
    }

    /**
     * Package-visible xUtils bitmap callback that ignores progress and, on completion, fades the
     * loaded bitmap into the view via fadeInBitmap.
     */
    public class RecommendImageCallback extends BitmapLoadCallBack<ImageView> {

        @Override
        public void onLoading(ImageView imageView, String url, BitmapDisplayConfig config, long total, long current) {

        }

        @Override
        public void onLoadCompleted(ImageView imageView, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            fadeInBitmap(imageView, bitmap);
        }
    }

    class RecommendViewHolder {
        ImageView image;
        TextView title;
        TextView alreadySent;
        TextView price;
        TextView remains;
        TextView alreadyPrefix;
        TextView alreadySuffix;
        TextView remainsPrefix;
        TextView remainsSuffix;
        TextView priceText;
        ImageLoader.ImageContainer imageRequest;
    }
}
