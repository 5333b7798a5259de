/*
 * Turns a list of tabs into pager pages, creating a PurchaseQuantityFragment for the provider id
 * of the tab at each position. getItem casts each tab to ProviderItem and getTabItem casts it to
 * TabItem, so the list must hold objects of both types.
 */
package com.ixnevan.customviews.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.ProviderItem;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.PurchaseQuantityFragment;
import com.ixnevan.ui.BaseActivityOutGame;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter implements
                                           FragmentSource {
    private BaseActivityOutGame activity;
    private Context             appContext;
    /**
     * Null until setTabs is called; getCount, getItem and getTabItem all need it set first.
     */
    private ArrayList           tabs;

    public TabPagerAdapter (final BaseActivityOutGame activity, final FragmentManager fm) {
        super(fm);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    @Override
    public final Fragment getItem (final int pos) {
        return new PurchaseQuantityFragment(activity,
                                            ((ProviderItem) tabs.get(pos)).getId());
    }

    public final void setTabs (ArrayList arraylist) {
        // Keeps the caller's list itself, so later changes to that list change what the pager
        // sees.
        tabs = arraylist;
    }

    @Override
    public final TabItem getTabItem (int i) {
        return (TabItem) tabs.get(i);
    }

    @Override
    public final int getCount () {
        return tabs.size();
    }
}
