/*
 * Binds goods to grid cells showing a thumbnail, name and points, with cells recycled via a holder
 * kept as the view tag. One AbImageDownloader, configured in the constructor with a 1000 by 1000
 * size and placeholder images for loading, error and empty URL, loads every cell's thumbnail.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.image.AbImageDownloader;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.Good;
import com.symevik.juhui.constants.MyApplication;

import java.util.List;

public class GoodGridAdapter extends BaseAdapter {

    private List<Good> goods;
    private Context context;
    /**
     * System inflater fetched once in the constructor and reused for every cell.
     */
    private LayoutInflater inflater;
    private AbImageDownloader imageLoader = null;

    public GoodGridAdapter(Context context, List<Good> goods) {
        this.context = context;
        this.goods = goods;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new AbImageDownloader(this.context);
        imageLoader.setWidth(1000);
        imageLoader.setHeight(1000);
        imageLoader.setLoadingImage(R.drawable.image_loading);// 设置图片加载中的显示图片
        imageLoader.setErrorImage(R.drawable.image_error);// 设置图片加载失败的显示图片
        imageLoader.setNoImage(R.drawable.image_empty);// 设置图片url为空的显示图片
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
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.good_grid_item, parent, false);
            holder = new GoodViewHolder();
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.image = (ImageView) convertView.findViewById(R.id.itemsIcon);

            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            // Typeface set only on first inflation; recycled cells keep it.
            holder.name.setTypeface(MyApplication.fontTypeface);

            holder.score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.score.setTypeface(MyApplication.fontTypeface);

            convertView.setTag(holder);
        } else {
            holder = (GoodViewHolder) convertView.getTag();
        }

        // The downloader is shared by all cells, so its loading view is pointed at this cell's
        // progress bar right before display is called for the cell.
        imageLoader.setLoadingView(convertView.findViewById(R.id.progressBar));
        imageLoader.display(holder.image, goods.get(position).getGoodsThumb());
        holder.name.setText(goods.get(position).getGoodsName());
        // An integral of 50 shows as an opening bracket, 50, the unit label and a closing bracket.
        holder.score.setText("[" + goods.get(position).getIntegral() + "积分]");

        return convertView;
    }

    class GoodViewHolder {
        ProgressBar progressBar;
        ImageView image;
        TextView score;
        TextView name;
    }
}
