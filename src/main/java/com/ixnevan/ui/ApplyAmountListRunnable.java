package com.ixnevan.ui;

import java.util.ArrayList;

final class ApplyAmountListRunnable implements Runnable {
    final BuyChipSelectAmountActivity activity;
    final ArrayList amounts;

    ApplyAmountListRunnable(BuyChipSelectAmountActivity buychipselectamountactivity, ArrayList arraylist) {
        activity = buychipselectamountactivity;
        amounts = arraylist;
    }

    @Override
    public final void run() {
        // Pages are replaced before refreshPages so the refresh works on the new list.
        activity.showChipPages(amounts);
        activity.refreshPages();
    }
}
