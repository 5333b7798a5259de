/*
 * Tab entry for one shop category. Its title is the category's name, and it keeps the category so
 * the pager adapter can build that tab's fragment.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.TabItem;
import com.ixnevan.object.ShopCate;

final class ShopCatePage extends TabItem {
    final ShopActivity activity;
    ShopCate cate;

    public ShopCatePage(ShopActivity shopActivity, ShopCate shopCate) {
        super(shopCate.getName());
        this.activity = shopActivity;
        this.cate = shopCate;
    }
}
