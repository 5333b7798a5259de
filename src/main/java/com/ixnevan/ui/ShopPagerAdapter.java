package com.ixnevan.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.q;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.CashOutNativeFragment;
import com.ixnevan.object.ShopCate;

import java.util.ArrayList;

final class ShopPagerAdapter extends q implements FragmentSource {
    final CashOutNativeActivity activity;
    private Context context;
    private ArrayList items;

    public ShopPagerAdapter(CashOutNativeActivity activity, l fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final Fragment a(int position) {
        Context ctx = this.context;
        ShopCate shopCate = ((ShopCateTab) this.items.get(position)).shopCate;
        return new CashOutNativeFragment(shopCate);
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final TabItem getTabItem(int position) {
        return (TabItem) this.items.get(position);
    }

    @Override
    public final int c() {
        return this.items.size();
    }
}
