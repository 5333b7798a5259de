/*
 * Installs a new category list in the shop pager. The adapter receives the items first, then it is
 * set on the view pager, then the tab indicator binds to the pager, because each step reads state
 * left by the one before.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class ShopListRefresher implements Runnable {
    final ShopActivity activity;
    final ArrayList list;

    ShopListRefresher(ShopActivity shopActivity, ArrayList arrayList) {
        this.activity = shopActivity;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        this.activity.pagerAdapter.setItems(this.list);
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        this.activity.tabIndicator.setViewPager(this.activity.viewPager);
    }
}
