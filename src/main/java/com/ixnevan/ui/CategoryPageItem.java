package com.ixnevan.ui;

import com.ixnevan.customviews.TabItem;
import com.ixnevan.object.ShopCate;

/**
 * Tab entry labelled with the category name. shopCate must not be null, because the constructor
 * reads its name.
 */
final class CategoryPageItem extends TabItem
{
    final LeaderboardCateActivity activity;

    ShopCate shopCate;

    public CategoryPageItem(LeaderboardCateActivity activity, ShopCate shopCate)
    {
        super(shopCate.getName());

        this.activity = activity;
        this.shopCate = shopCate;
    }
}
