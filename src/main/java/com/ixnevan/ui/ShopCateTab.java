/*
 * Cash-out pager tab titled with its category's name; the stored category is what the shop adapter
 * builds the page from.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.TabItem;
import com.ixnevan.object.ShopCate;

final class ShopCateTab extends TabItem {
    final CashOutNativeActivity activity;
    ShopCate shopCate;

    public ShopCateTab(CashOutNativeActivity activity, ShopCate shopCate) {
        super(shopCate.getName());
        this.activity = activity;
        this.shopCate = shopCate;
    }
}
