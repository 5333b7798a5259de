/*
 * Makes the provider screen's message view visible with the buychip_no_method text and leaves the
 * progress bar as it is.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ShowNoMethodRunnable implements Runnable {
    final BuyChipProviderActivity activity;

    ShowNoMethodRunnable(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(activity.getString(R.string.buychip_no_method));
    }
}
