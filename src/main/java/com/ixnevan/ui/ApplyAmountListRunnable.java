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
        // The pages are bound to the pager first, then the page and home listeners are set.
        activity.setupPages(amounts);
        activity.setupPageListener();
    }
}
