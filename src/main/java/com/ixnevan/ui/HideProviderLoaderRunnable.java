/*
 * Hides the provider screen's message view with View.GONE, which frees its layout space; it must
 * run on the thread that owns the view.
 */
package com.ixnevan.ui;

import android.view.View;

final class HideProviderLoaderRunnable implements Runnable {
    final BuyChipProviderActivity activity;

    HideProviderLoaderRunnable(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageView.setVisibility(View.GONE);
    }
}
