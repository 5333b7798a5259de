package com.ixnevan.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.q;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.ShopFragment;
import com.ixnevan.object.ShopCate;

import java.util.ArrayList;

/**
 * Pager adapter over a list of ShopCatePage items. Each item gives both the tab and the fragment
 * for its position.
 */
final class ShopPagerAdapter2 extends q implements FragmentSource {
    /**
     * Null until setItems is called. Every element must be a ShopCatePage, or the casts below
     * fail.
     */
    private ArrayList items;
    final ShopActivity activity;
    private Context context;

    public ShopPagerAdapter2(ShopActivity shopActivity, l manager) {
        super(manager);
        this.activity = shopActivity;
    }

    @Override
    public final Fragment a(int i) {
        Context context = this.context;
        ShopCate cate = ((ShopCatePage) this.items.get(i)).cate;
        return new ShopFragment(cate);
    }

    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final TabItem getTabItem(int i) {
        return (TabItem) this.items.get(i);
    }

    @Override
    public final int c() {
        return this.items.size();
    }
}
