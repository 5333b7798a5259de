/*
 * Hides the provider screen's progress bar with GONE, so it also stops taking layout space.
 */
package com.ixnevan.ui;

import android.view.View;

final class ProgressHideRunnable implements Runnable {
    final BuyChipSelectCardProviderActivity activity;

    ProgressHideRunnable(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
