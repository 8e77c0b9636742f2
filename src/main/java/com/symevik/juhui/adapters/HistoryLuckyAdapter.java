/*
 * Binds past draw results to list rows: the winner's avatar, the issue number with its draw date,
 * the prize, the winner's name, a masked phone number, the winning number and a count. Avatars
 * load through an adapter-owned Volley queue and a 20-entry bitmap cache shared via
 * HistoryCacheCallback. Rows are recycled through a holder kept as the view tag, and every text
 * view gets the application typeface once when its row is inflated.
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
import com.symevik.juhui.beans.HostoryLucky;
import com.symevik.juhui.constants.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryLuckyAdapter extends BaseAdapter {

    private List<HostoryLucky> records;
    private Context context;
    private RequestQueue requestQueue;
    /**
     * Entry-counted: at most 20 bitmaps, least recently used evicted first.
     */
    final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);
    private ImageLoader.ImageCache imageLoaderListener = new HistoryCacheCallback(this);

    public HistoryLuckyAdapter(Context context, List<HostoryLucky> records) {
        this.context = context;
        this.records = records;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent for layout parameters but not attached; the list attaches
            // it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hostorylucky, parent, false);
            holder = new HistoryViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_img0);
            holder.title = (TextView) convertView.findViewById(R.id.tv_hostory_tt);
            holder.title.setTypeface(MyApplication.fontTypeface);

            holder.winner = (TextView) convertView.findViewById(R.id.tv_theluckyer);
            holder.winner.setTypeface(MyApplication.fontTypeface);

            holder.winnerPhone = (TextView) convertView.findViewById(R.id.tv_id_lucky);
            holder.winnerPhone.setTypeface(MyApplication.fontTypeface);

            holder.drawNumber = (TextView) convertView.findViewById(R.id.tv_lucky_num0);
            holder.drawNumber.setTypeface(MyApplication.fontTypeface);

            holder.times = (TextView) convertView.findViewById(R.id.tv_lucky_times0);
            holder.times.setTypeface(MyApplication.fontTypeface);

            holder.prizeName = (TextView) convertView.findViewById(R.id.tv_lucky_name0);
            holder.prizeName.setTypeface(MyApplication.fontTypeface);

            // This and the label views below only receive the typeface; getView never sets their
            // text.
            holder.luckyName = (TextView) convertView.findViewById(R.id.tv_lucky_name);
            holder.luckyName.setTypeface(MyApplication.fontTypeface);

            holder.winnerName = (TextView) convertView.findViewById(R.id.tv_theluckyname);
            holder.winnerName.setTypeface(MyApplication.fontTypeface);

            holder.winnerIdLabel = (TextView) convertView.findViewById(R.id.tv_luckyer_id);
            holder.winnerIdLabel.setTypeface(MyApplication.fontTypeface);

            holder.numberLabel = (TextView) convertView.findViewById(R.id.tv_lucky_num);
            holder.numberLabel.setTypeface(MyApplication.fontTypeface);

            holder.timesLabel = (TextView) convertView.findViewById(R.id.tv_lucky_times);
            holder.timesLabel.setTypeface(MyApplication.fontTypeface);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        ImageLoader imageLoader = new ImageLoader(requestQueue, imageLoaderListener);
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.image, R.drawable.img_loading, R.drawable.img_loading);
        // Only a non-null avatar URL starts a request.
        if (records.get(position).getUserAvatarUrl() != null) {
            imageLoader.get(records.get(position).getUserAvatarUrl(), imageListener);
        }
        // The title embeds the issue number and the begin time formatted by formatDate in a fixed
        // template, e.g. issue 12 with begin time 0 shows 12 and 1970-01-01 inside it when the
        // device zone is UTC.
        holder.title.setText("第"+records.get(position).getIssueNumber()+"期(开奖时间:"+formatDate
                (records.get(position).getBeginTime())+")");
        holder.prizeName.setText(records.get(position).getPrizeName());
        holder.winner.setText(records.get(position).getUserName());
        holder.winnerPhone.setText(maskPhone(records.get(position).getUserTelephone()));
        holder.drawNumber.setText(records.get(position).getDrawNumber());
        // The notes value is followed by a fixed count label.
        holder.times.setText(records.get(position).getNotes()+"次");

        return convertView;
    }

    /**
     * Overwrites characters 3 to 6 with four asterisks, e.g. 12345678901 becomes 123****8901. The
     * string needs at least 3 characters or replace throws; between 3 and 7 characters the end is
     * clamped, so 12345 becomes 123****.
     */
    private String maskPhone(String phone){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(phone);
        stringBuffer.replace(3,7,"****");
        return stringBuffer.toString();
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; a new formatter is built
     * per call, so none is shared between threads.
     */
    public String formatDate(long millisec) {
        Date date = new Date(millisec);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    class HistoryViewHolder {
        ImageView image;
        TextView title;
        TextView winner;
        TextView winnerPhone;
        TextView drawNumber;
        TextView times;
        TextView prizeName;
        TextView luckyName;
        TextView winnerName;
        TextView winnerIdLabel;
        TextView numberLabel;
        TextView timesLabel;
    }
}
