/*
 * Shows the shop loading state: the progress bar and the message view are both visible, with the
 * message set to the loading string.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ShopLoadingRunnable implements Runnable {
    final CashOutNativeActivity activity;

    ShopLoadingRunnable(CashOutNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.messageView.setVisibility(View.VISIBLE);
        this.activity.messageView.setText(this.activity.getString(R.string.shop_loading));
    }
}
