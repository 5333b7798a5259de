/*
 * Makes the provider screen's message view visible and sets it to the string for having no
 * buy-chip method.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ProviderNoMethodRunnable implements Runnable {
    final BuyChipSelectCardProviderActivity activity;

    ProviderNoMethodRunnable(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.messageView.setVisibility(View.VISIBLE);
        this.activity.messageView.setText(this.activity.getString(R.string.buychip_no_method));
    }
}
