package com.ixnevan.ui;

import android.view.View;

final class ShowProviderListRunnable implements Runnable {
    final BuyChipProviderActivity activity;

    ShowProviderListRunnable(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posted when a "bit" provider is found: reveals the agent-list (distributor) button.
        activity.distributorButton.setVisibility(View.VISIBLE);
    }
}
