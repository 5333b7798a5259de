/*
 * Makes the provider screen's message view visible with the buychip_loaderror text, the same
 * string the amount screens show for replies carrying an "error" key.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ShowProviderLoadErrorRunnable implements Runnable {
    final BuyChipProviderActivity activity;

    ShowProviderLoadErrorRunnable(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(activity.getString(R.string.buychip_loaderror));
    }
}
