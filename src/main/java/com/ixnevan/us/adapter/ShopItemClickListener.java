/*
 * Click handler for a shop row's container: on click it looks up the adapter's item at the stored
 * position and passes it to the adapter's listener, without a null check.
 */
package com.ixnevan.us.adapter;

import android.view.View;

import com.ixnevan.object.ShopItem;

final class ShopItemClickListener implements View.OnClickListener {
   final ShopItemAdapter adapter;
   final int position;

   ShopItemClickListener(ShopItemAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      this.adapter.listener.onShopItemClick((ShopItem)this.adapter.getItem(this.position));
   }
}
