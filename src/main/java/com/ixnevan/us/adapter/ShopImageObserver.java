/*
 * Receives one shop icon load result and posts it, with the row holder and URL, to the adapter's
 * handler as a ShopImageUpdateTask. It then unregisters itself so that later updates from that
 * Observable do not reach it.
 */
package com.ixnevan.us.adapter;

import java.util.Observable;
import java.util.Observer;

final class ShopImageObserver implements Observer
{
    final ShopItemAdapter adapter;
    final ShopItemViewHolder holder;
    final String url;

    ShopImageObserver(ShopItemAdapter shopItemAdapter, ShopItemViewHolder shopitemviewholder, String url)
    {
        this.adapter = shopItemAdapter;
        this.holder = shopitemviewholder;
        this.url = url;
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        adapter.handler.post(new ShopImageUpdateTask(this, obj));
        observable.deleteObserver(this);
    }
}
