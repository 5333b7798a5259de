/*
 * Hides the provider screen's progress bar with View.GONE, which also frees its layout space; it
 * touches a view, so it must run on the UI thread.
 */
package com.ixnevan.ui;

import android.view.View;

final class HideProviderErrorRunnable implements Runnable {
    final BuyChipProviderActivity activity;

    HideProviderErrorRunnable(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
