package com.ixnevan.ui;

import java.util.ArrayList;

final class ShopCateUpdater implements Runnable
{
    final LeaderboardCateActivity activity;

    /*Data for UI refresh*/
    final ArrayList categories;

    ShopCateUpdater(LeaderboardCateActivity activity, ArrayList categories)
    {
        this.activity         = activity;
        this.categories       = categories;
    }

    /**
     * Items go to the adapter before it is attached, and the indicator is bound last so it reads
     * the pager after the new adapter is set.
     */
    @Override
    public final void run()
    {
        /*Set items*/
        activity.pagerAdapter.setItems(categories);

        /*Refresh UI*/
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabIndicator.setViewPager(activity.viewPager);
    }
}
