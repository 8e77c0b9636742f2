/*
 * Binds a list of delivery addresses to rows of the item_address layout and hands each row's
 * actions to separate listener classes. The constructor reads the user id and secret key from
 * shared preferences and opens the local region database, so rows can show region names looked up
 * by id. getView fills each row, masks the phone number, marks the default address and attaches
 * fresh set-default, edit and delete listeners that carry the adapter and the row position. Those
 * listeners reach back into this adapter's package-visible fields for the context, credentials,
 * address list and last bound holder.
 */
package com.symevik.juhui.adapters;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.AddressBean;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
     Context context;
     /**
      * Starts at -1 and is not reassigned anywhere in this class; getSelectedPosition only reads
      * it.
      */
     int selectedPosition = -1;
     String userId;
     String secretKey;
     List<AddressBean> addresses;
     DbUtils db;
     public class ViewHolder {
          TextView helpText;
          TextView areaName;
          TextView areaDetail;
          TextView personName;
          TextView personPhone;
          public ImageView signImage;
          LinearLayout editLayout;
          LinearLayout deleteLayout;
          TextView editText;
          TextView deleteText;
     }
     /**
      * Holds the ViewHolder that getView bound most recently, not one per row; the set-default
      * listeners change the clickability of this holder's sign image.
      */
     ViewHolder holder = null;

     public AddressAdapter(Context context, List<AddressBean> addresses) {
          this.context = context;
          this.addresses = addresses;
          this.userId = (String)(SharePreferencesUtil.Read(context,"uId").get("userId"));            //使用工具类读取帐号id
          this.secretKey=(String)(SharePreferencesUtil.Read(context,"ScretKey").get("sk"));            //使用工具类读取密钥
          openAddressDb();
     }

     @Override
     public int getCount() {
          return addresses.size();
     }

     @Override
     public Object getItem(int position) {
          return addresses.get(position);
     }

     @Override
     public long getItemId(int position) {
          // Ids are list positions, so an item's id changes when the list is reordered.
          return position;
     }

     @Override
     public View getView(final int position, View convertView, ViewGroup parent) {
          // A new row inflates the layout once, caches its views and sets the shared font on each
          // text view; a recycled row reuses the holder stored in its tag.
          if( convertView == null) {
               convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
               holder = new ViewHolder();
               holder.helpText = (TextView)convertView.findViewById(R.id.tv_help);
               holder.helpText.setTypeface(MyApplication.fontTypeface);
               holder.areaName = (TextView)convertView.findViewById(R.id.tv_area_name);
               holder.areaName.setTypeface(MyApplication.fontTypeface);
               holder.areaDetail = (TextView)convertView.findViewById(R.id.tv_area_detail);
               holder.areaDetail.setTypeface(MyApplication.fontTypeface);
               holder.personName = (TextView)convertView.findViewById(R.id.tv_person_name);
               holder.personName.setTypeface(MyApplication.fontTypeface);
               holder.personPhone = (TextView)convertView.findViewById(R.id.tv_person_phone);
               holder.personPhone.setTypeface(MyApplication.fontTypeface);
               holder.signImage = (ImageView)convertView.findViewById(R.id.img_sign);
               holder.editLayout = (LinearLayout)convertView.findViewById(R.id.lay_edit);
               holder.deleteLayout = (LinearLayout)convertView.findViewById(R.id.lay_delete);
               holder.editText = (TextView)convertView.findViewById(R.id.tv_edit);
               holder.editText.setTypeface(MyApplication.fontTypeface);
               holder.deleteText=(TextView)convertView.findViewById(R.id.tv_delete);
               holder.deleteText.setTypeface(MyApplication.fontTypeface);
               convertView.setTag(holder);
          } else {
               holder = (ViewHolder)convertView.getTag();
          }

          // Province, city and district names are joined with no separator. An id without a row,
          // or whose lookup throws the caught exception, adds an empty string.
          holder.areaName.setText(queryRegionName("" + addresses.get(position).getDeliveryProvinceId())
                  + queryRegionName("" + addresses.get(position).getDeliveryCityId())
                  + queryRegionName("" + addresses.get(position).getDeliveryDistId()));
          holder.areaDetail.setText(addresses.get(position).getDeliveryDetailAddress());
          holder.personName.setText(addresses.get(position).getDeliveryName());
          holder.personPhone.setText(maskPhone(addresses.get(position).getDeliveryTelephone()));

          // A null default flag counts as 0; only a flag of 1 shows the row as the default
          // address, and any other value offers to make it the default.
          int flag = (addresses.get(position).getDefaultFlag() == null ? 0 : addresses.get(position).getDefaultFlag());
          if(1 == flag){
               holder.helpText.setText("默认地址");
               holder.signImage.setImageResource(R.drawable.img_sign00);
          } else {
               holder.helpText.setText("设为默认");
               holder.signImage.setImageResource(R.drawable.img_sign01);
          }

          // Listeners are created on every bind, so a recycled row acts on its current position
          // rather than the one it showed before.
          holder.signImage.setOnClickListener(new SetDefaultClickListener(this, position));

          holder.editLayout.setOnClickListener(new EditAddressClickListener(this, position));
          holder.deleteLayout.setOnClickListener(new DeleteAddressClickListener(this, position));
          return convertView;
     }

     public int getSelectedPosition() {
          return selectedPosition;
     }

     private String queryRegionName(String id) {
          return XUtilsUnit.getRegionNameById(db, id);
     }

     public void openAddressDb() {
          // Opens address.db in the juhui/db folder under external storage through xUtils DbUtils;
          // queryRegionName reads from this db, so the constructor opens it before any row is
          // bound.
          db = DbUtils.create(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db", "address.db");

     }


     /**
      * Replaces characters 3 to 6 with four asterisks, so 12345678901 becomes 123****8901; a phone
      * shorter than three characters makes replace throw, and a null phone is appended as the text
      * null.
      */
     private String maskPhone(String phone) {
          StringBuffer sbf = new StringBuffer();
          sbf.append(phone);
          sbf.replace(3,7,"****");
          return sbf.toString();
     }

     /**
      * Formats epoch milliseconds in the default time zone as year, month and day with Chinese
      * unit characters, followed by 24-hour hours and minutes.
      */
     public String formatDate(long time) {
          Date nowDate = new Date(time);
          SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
          return formatter.format(nowDate);
     }

}
