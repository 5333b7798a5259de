/*
 * Callback that receives the ShopItem whose row was clicked in ShopItemAdapter.
 */
package com.ixnevan.us.adapter;

import com.ixnevan.object.ShopItem;

public interface ShopItemListener {
   void onShopItemClick(ShopItem item);
}
