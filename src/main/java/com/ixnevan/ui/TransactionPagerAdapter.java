/*
 * Supplies one cash-out history fragment for each transaction category tab to the pager, and gives
 * the same tabs to the tab indicator through getTabItem.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.CashOutHistoryFragment;
import com.ixnevan.object.ShopCate;

import java.util.ArrayList;

final class TransactionPagerAdapter extends FragmentPagerAdapter implements FragmentSource {
    final CashOutTransactionActivity activity;
    private Context context;
    /**
     * Holds TransactionCateTab objects; setItems must run before the pager asks for a count, or
     * getCount throws on null.
     */
    private ArrayList items;

    public TransactionPagerAdapter(CashOutTransactionActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        Context ctx = this.context;
        // Builds a new history fragment for the tab at that position; FragmentPagerAdapter calls
        // getItem only when no fragment exists yet for that position.
        ShopCate shopCate = ((TransactionCateTab) this.items.get(position)).shopCate;
        return new CashOutHistoryFragment(shopCate);
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final TabItem getTabItem(int position) {
        return (TabItem) this.items.get(position);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }
}
