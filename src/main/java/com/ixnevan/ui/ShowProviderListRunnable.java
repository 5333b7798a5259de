/*
 * Reveals the provider screen's distributor button; it changes a view, so it must run on the UI
 * thread.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowProviderListRunnable implements Runnable {
    final BuyChipProviderActivity activity;

    ShowProviderListRunnable(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.distributorButton.setVisibility(View.VISIBLE);
    }
}
