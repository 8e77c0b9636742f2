/*
 * Binds a list of coupons to list rows, reusing row views through a holder stored as the view's
 * tag. Each row's picture is fetched with Volley through one request queue per adapter and a
 * 20-entry bitmap cache reached via CouponCacheCallback, and a recycled row's earlier image
 * request is cancelled before a new one starts. The title, condition, price and a type badge are
 * then set from the coupon at that position.
 */
package com.symevik.juhui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.ImageLoader;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.CouponListBean;

import java.util.List;

@SuppressLint("NewApi")
public class CouponListAdapter extends BaseAdapter {

    private List<CouponListBean> coupons;
    private Context context;
    private RequestQueue requestQueue;
    /**
     * No sizeOf override, so the limit counts entries: at most 20 bitmaps, the least recently used
     * dropped first. Package-visible so CouponCacheCallback can reach it.
     */
    final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
    private ImageLoader.ImageCache imageLoaderListener = new CouponCacheCallback(this);

    public CouponListAdapter(Context context, List<CouponListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_coupon, parent, false);
            holder = new CouponViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.it_ad_smimg);
            holder.title = (TextView) convertView.findViewById(R.id.item_tt);
            holder.restrict = (TextView) convertView.findViewById(R.id.item_tv_restrict);
            holder.number = (TextView) convertView.findViewById(R.id.tv_item_number);
            holder.step = (TextView) convertView.findViewById(R.id.tv_step_item);
            convertView.setTag(holder);
        }else{
            holder = (CouponViewHolder)convertView.getTag();
        }

        ImageLoader imageLoader = new ImageLoader(requestQueue,imageLoaderListener);
        // Both the default and the error image are the same loading drawable, so a failed download
        // keeps showing it.
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.image, R.drawable.img_loading,R.drawable.img_loading);
        // A recycled row first cancels the request of the coupon it showed before.
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
        }
        holder.imageRequest = imageLoader.get(coupons.get(position).getCouponImagePath(),imageListener);

        holder.title.setText(coupons.get(position).getCouponTitle());
        holder.restrict.setText(coupons.get(position).getCouponCondition());
        // Concatenation with the empty string turns the value into its text form.
        holder.number.setText(""+coupons.get(position).getProductFavourablePrices());
        // Type 0 gets the yellow badge with its label; every other type gets the green one.
        // setBackground needs API level 16, which the class-level NewApi suppression covers.
        if(coupons.get(position).getCouponType() == 0){
            holder.step.setText("金");
            holder.step.setBackground(context.getResources().getDrawable(R.drawable.shape_coupon_yellow));
        }else{
            holder.step.setText("折");
            holder.step.setBackground(context.getResources().getDrawable(R.drawable.shape_coupon_green));
        }

        return convertView;
    }

    class CouponViewHolder {
        ImageView image;
        TextView title;
        TextView step;
        TextView number;
        TextView restrict;
        ImageLoader.ImageContainer imageRequest;
    }
}
