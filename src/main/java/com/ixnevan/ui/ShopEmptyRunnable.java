/*
 * Shows the empty-shop state: the progress bar is removed and the message view shows the no-items
 * string.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ShopEmptyRunnable implements Runnable {
    final CashOutNativeActivity activity;

    ShopEmptyRunnable(CashOutNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.messageView.setVisibility(View.VISIBLE);
        this.activity.messageView.setText(this.activity.getString(R.string.shop_loadnone));
    }
}
