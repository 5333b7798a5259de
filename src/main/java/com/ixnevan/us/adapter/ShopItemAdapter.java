/*
 * Shows ShopItem rows with name, price and icon, and passes clicks on a row's container to
 * ShopItemListener with the item at that position. Row views are built and sized once, then reused
 * through a ShopItemViewHolder in the tag. Icons that loadImage returns as bytes are shown at
 * once; otherwise a ShopImageObserver and the handler carry the later image to
 * ShopImageUpdateTask, which checks the icon's URL tag.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.List;

public final class ShopItemAdapter extends ArrayAdapter {
   /**
    * ShopImageObserver posts loaded icons through this, on the constructing thread.
    */
   Handler handler = new Handler();
   ShopItemListener listener = null;
   private LayoutInflater inflater;

   public ShopItemAdapter(Context context, List data, ShopItemListener listener) {
      super(context, R.layout.shopitem_item, data);
      this.listener = listener;
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ShopItemViewHolder holder;
      if(convertView == null) {
         holder = new ShopItemViewHolder(this);
         convertView = this.inflater.inflate(R.layout.shopitem_item, (ViewGroup)null);
         holder.title = (TextView)convertView.findViewById(R.id.title);
         holder.icon = (ImageView)convertView.findViewById(R.id.icon);
         holder.coin = (TextView)convertView.findViewById(R.id.coin);
         // Fixes the icon to dimen56 on both sides before the scaling calls.
         ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
         int height = (int)this.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen56);
         int width = (int)this.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen56);
         params.width = width;
         params.height = height;
         holder.icon.setClickable(false);
         DimensUtils.scaleViewTree(holder.icon);
         DimensUtils.scaleTextView(holder.title);
         DimensUtils.scaleTextView(holder.coin);
         holder.icon.requestLayout();
         // Sets the container width to 90dp, scaled by DimensUtils.
         convertView.findViewById(R.id.container).getLayoutParams().width = DimensUtils.dpToScaledPixels(this.getContext(), 90);
         convertView.setTag(holder);
      } else {
         holder = (ShopItemViewHolder)convertView.getTag();
      }

      ShopItem item = (ShopItem)this.getItem(position);
      holder.title.setText(item.getName());
      // Sets the icon to blank first, so that a recycled row does not show its previous icon while
      // loading.
      holder.icon.setImageResource(R.drawable.blank);
      // The icon is tagged with the image it shows now; a late load of a recycled row's earlier image
      // is not set (ShopImageUpdateTask).
      holder.icon.setTag(item.getUrl());
      holder.coin.setText("");
      // getPrice wins when positive, else getSilverPrice when positive, else the text stays empty:
      // price 0 with silver price 500 shows the 500 formatted.
      if(item.getPrice() > 0) {
         holder.coin.setText(MoneyFormat.formatCoinsAlt(item.getPrice()));
      } else if(item.getSilverPrice() > 0) {
         holder.coin.setText(MoneyFormat.formatCoinsAlt(item.getSilverPrice()));
      }

      // A fresh listener is made on each bind, since the row's position changes when the row is
      // recycled.
      convertView.findViewById(R.id.container).setOnClickListener(new ShopItemClickListener(this, position));
      // No URL leaves the blank icon; running out of memory while decoding does too.
      if(item.getUrl() != null && !item.getUrl().equals("")) {
         byte[] data = ImageLoader.getInstance().loadImage(new ShopImageObserver(this, holder, item.getUrl()), item.getUrl());
         if(data != null) {
            try {
               holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            } catch (OutOfMemoryError error) {
                AppLog.logMessage("OUT OF MEMORY:  " + item.getName() + " " + data.length);
               error.printStackTrace();
            }
         }
      }

      return convertView;
   }
}
