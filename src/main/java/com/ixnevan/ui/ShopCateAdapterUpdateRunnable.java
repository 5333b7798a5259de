/*
 * Gives the category tabs to the cash-out adapter, sets that adapter on the pager and then links
 * the tab indicator, so the indicator reads a pager that already has its adapter.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class ShopCateAdapterUpdateRunnable implements Runnable {
    final CashOutNativeActivity activity;
    final ArrayList items;

    ShopCateAdapterUpdateRunnable(CashOutNativeActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        this.activity.cateAdapter.setItems(this.items);
        this.activity.viewPager.setAdapter(this.activity.cateAdapter);
        this.activity.tabIndicator.setViewPager(this.activity.viewPager);
    }
}
