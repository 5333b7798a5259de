/*
 * Pager adapter that turns a list of ShopCatePage items into tabs and pages. getTabItem returns
 * the page itself as the tab, and getItem builds a new ShopFragment from that page's category.
 * setItems must run before the pager queries the adapter, because getCount reads the list size
 * directly.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.ShopFragment;
import com.ixnevan.object.ShopCate;

import java.util.ArrayList;

final class ShopCatePagerAdapter extends FragmentPagerAdapter implements FragmentSource {
    private ArrayList items;
    final ShopActivity activity;
    private Context context;

    public ShopCatePagerAdapter(ShopActivity shopActivity, FragmentManager manager) {
        super(manager);
        this.activity = shopActivity;
    }

    @Override
    public final Fragment getItem(int i) {
        Context context = this.context;
        // Each element is cast to ShopCatePage, so a list holding any other type fails here with a
        // ClassCastException.
        ShopCate cate = ((ShopCatePage) this.items.get(i)).cate;
        return new ShopFragment(cate);
    }

    /**
     * The list is stored as given; the pager sees its contents when it next queries the adapter.
     */
    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final TabItem getTabItem(int i) {
        return (TabItem) this.items.get(i);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }
}
