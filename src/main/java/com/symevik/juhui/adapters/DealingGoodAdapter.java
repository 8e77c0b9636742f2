/*
 * Binds a list of orders to rows showing the goods thumbnail, brief, points and an order-status
 * message, with a delete action and a tracking action per row. Thumbnails load through a Volley
 * queue owned by the adapter and a 20-entry bitmap cache shared via DealingCacheCallback. User id
 * and secret key are read from stored preferences once in the constructor and sent by
 * DeleteOrderClickListener with each delete request, while TransportClickListener reads the same
 * goods list and context to open tracking.
 */
package com.symevik.juhui.adapters;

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
import com.symevik.juhui.beans.DealingGood;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DealingGoodAdapter extends BaseAdapter {

    /**
     * Package-visible together with context, userId and secretKey because the click listeners read
     * them directly.
     */
    List<DealingGood> goods;
    Context context;
    String userId;
    String secretKey;
    private RequestQueue requestQueue;
    /**
     * Counted in entries, not bytes: at most 20 bitmaps.
     */
    final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
    private ImageLoader.ImageCache imageLoaderListener = new DealingCacheCallback(this);

    public DealingGoodAdapter(Context context, List<DealingGood> goods) {
        this.context = context;
        this.goods = goods;
        this.requestQueue = Volley.newRequestQueue(context);
        // Read once here, so a later change to the stored values is not seen by this adapter. The
        // casts assume the stored values are strings.
        userId = (String)(SharePreferencesUtil.Read(context,"uId").get("userId"));
        secretKey = (String)(SharePreferencesUtil.Read(context,"ScretKey").get("sk"));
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
        DealingViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.good_all_h_item, parent, false);
            holder = new DealingViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.img_good);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            // Typefaces are set only when the row is first inflated; recycled rows keep them.
            holder.title.setTypeface(MyApplication.fontTypeface);
            holder.score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.score.setTypeface(MyApplication.fontTypeface);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_notify);
            holder.statusText.setTypeface(MyApplication.fontTypeface);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.deleteButton.setTypeface(MyApplication.fontTypeface);
            holder.seeButton = (TextView) convertView.findViewById(R.id.tv_see);
            holder.seeButton.setTypeface(MyApplication.fontTypeface);

            convertView.setTag(holder);
        }else{
            holder = (DealingViewHolder)convertView.getTag();
        }

        ImageLoader imageLoader = new ImageLoader(requestQueue, imageLoaderListener);
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.image, R.drawable.img_loading, R.drawable.img_loading);
        // A recycled row first cancels the request of the good it showed before.
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
        }
        // A null thumbnail URL issues no request, after any earlier request for this row has been
        // cancelled.
        if (goods.get(position).getGoodsThumb() != null) {
            holder.imageRequest = imageLoader.get(goods.get(position).getGoodsThumb(), imageListener);
        }
        holder.title.setText(goods.get(position).getGoodsBrief());
        if(goods.get(position).getIntegral() != null){
            // Only written when integral is not null; the value is followed by a fixed unit label.
            holder.score.setText(goods.get(position).getIntegral()+"积分");
        }
        // Statuses 0 to 4 each have their own message; any other value falls back to the same text
        // as status 1.
        int status = goods.get(position).getOrderStatus();
        if(status == 0){
            holder.statusText.setText("订单等待确认...");
        }else if(status == 1){
            holder.statusText.setText("订单已生成，正在派送中!");
        }else if(status == 2){
            holder.statusText.setText("订单已取消");
        }else if(status == 3){
            holder.statusText.setText("无效订单");
        }else if(status == 4){
            holder.statusText.setText("正在退单中...");
        }else{
            holder.statusText.setText("订单已生成，正在派送中!");
        }

        // New listeners are made on every bind, replacing those of the view's previous position,
        // so a click acts on the position last bound to this row.
        holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, position));
        holder.seeButton.setOnClickListener( new TransportClickListener(this, position));

        return convertView;
    }

    public String formatDate(long millisec) {
        Date date = new Date(millisec);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    class DealingViewHolder {
        ImageView image;
        TextView title;
        TextView statusText;
        TextView score;
        TextView deleteButton;
        TextView seeButton;
        ImageLoader.ImageContainer imageRequest;
    }

}
