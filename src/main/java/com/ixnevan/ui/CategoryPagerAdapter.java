package com.ixnevan.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.TopListFragment;

import java.util.ArrayList;

/**
 * Supplies one TopListFragment per CategoryPageItem and exposes the same list as tabs.
 */
final class CategoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements FragmentSource
{
    private Context context;
    private ArrayList items;
    final LeaderboardCateActivity activity;

    public CategoryPagerAdapter(LeaderboardCateActivity activity, android.support.v4.app.FragmentManager fm)
    {
        super(fm);

        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position)
    {
        // A new fragment is created on each call. setItems must have been given CategoryPageItem
        // objects first.
        return new TopListFragment(((CategoryPageItem)items.get(position)).shopCate);
    }

    public final void setItems(ArrayList items)
    {
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        // Throws NullPointerException if setItems has not been called yet.
        return items.size();
    }

    @Override
    public final TabItem getTabItem(int position)
    {
        return (TabItem) items.get(position);
    }
}
