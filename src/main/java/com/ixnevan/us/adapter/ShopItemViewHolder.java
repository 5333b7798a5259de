/*
 * Caches a shop row's icon, title and price views, stored as the row's tag so that recycled rows
 * skip findViewById.
 */
package com.ixnevan.us.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemViewHolder {
   ImageView icon;
   TextView title;
   TextView coin;
   final ShopItemAdapter adapter;

   ShopItemViewHolder(ShopItemAdapter adapter) {
      this.adapter = adapter;
   }
}
