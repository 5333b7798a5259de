/*
 * Shows NotificationInfo items as rows with one title view, kept in a NotificationViewHolder
 * stored as the row's tag so that recycled rows skip the lookup. Each bind passes the title
 * through AppHelper.replaceAppName, picks a hot or blank background by isHot and stripes the rows
 * by position.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.object.NotificationInfo;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.List;

public final class NotificationAdapter extends ArrayAdapter {
   LayoutInflater inflater;

   public NotificationAdapter(Context context, List objects) {
      super(context, R.layout.item_notificationlist, objects);
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      NotificationViewHolder holder;
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.item_notificationlist, (ViewGroup)null);
         holder = new NotificationViewHolder(this, (byte) 0);
         holder.title = (TextView)convertView.findViewById(R.id.title);
         // Only the title view is scaled, not the whole row.
         DimensUtils.scaleViewTree((View)holder.title);
         convertView.setTag(holder);
      } else {
         holder = (NotificationViewHolder)convertView.getTag();
      }

      NotificationInfo notif = (NotificationInfo)this.getItem(position);
      holder.title.setText(AppHelper.replaceAppName(this.getContext(), notif.getTitle().toString()));
      // Both branches set a background, so a recycled row never keeps the previous item's hot
      // marker.
      if(!notif.isHot()) {
         holder.title.setBackgroundResource(R.drawable.blank);
      } else {
         holder.title.setBackgroundResource(R.drawable.img_hot);
      }

      convertView.setBackgroundColor(position % 2 == 0?0:553648127);
      return convertView;
   }
}
