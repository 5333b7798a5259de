/*
 * Shows the shared coming-soon string as a long toast, using the application context and resources
 * of the amount-selection activity it holds.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class AmountActivityComingSoonRunnable implements Runnable {
    final BuyChipSelectAmountActivity activity;

    AmountActivityComingSoonRunnable(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.general_coming_soon), Toast.LENGTH_LONG).show();
    }
}
