package com.ixnevan.ui;

import com.ixnevan.object.LeaderBoardCategory;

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

        // Opened from the leaderboard's category list: that category's tab is shown
        LeaderBoardCategory cate = activity.getIntent().getParcelableExtra("com.ixnevan.us.LeaderboardCateActivity.EXTRA_CATE");
        for (int i = 0; cate != null && i < categories.size(); i++)
        {
            if (((CategoryPageItem) categories.get(i)).shopCate.getName().equals(cate.getName()))
            {
                activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
