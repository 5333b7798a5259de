/*
 * Hides the provider screen's message view with GONE, removing an earlier error or notice from
 * view and from the layout.
 */
package com.ixnevan.ui;

import android.view.View;

final class ProviderErrorHideRunnable implements Runnable {
    final BuyChipSelectCardProviderActivity activity;

    ProviderErrorHideRunnable(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.messageView.setVisibility(View.GONE);
    }
}
