/*
 * History pager tab titled with its category's name; the stored category is what the transaction
 * adapter builds the history page from.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.TabItem;
import com.ixnevan.object.ShopCate;

final class TransactionCateTab extends TabItem {
    final CashOutTransactionActivity activity;
    ShopCate shopCate;

    public TransactionCateTab(CashOutTransactionActivity activity, ShopCate shopCate) {
        super(shopCate.getName());
        this.activity = activity;
        this.shopCate = shopCate;
    }
}
