/*
 * Removes both the progress bar and the message view from the cash-out screen, clearing the
 * loading and message states.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShopHideRunnable implements Runnable {
    final CashOutNativeActivity activity;

    ShopHideRunnable(CashOutNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.messageView.setVisibility(View.GONE);
    }
}
