/*
 * Fills the provider pager from the given items and then attaches its page listener, in that
 * order, as one posted step.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class ProviderItemsUpdateRunnable implements Runnable {
    final BuyChipSelectCardProviderActivity activity;
    final ArrayList items;

    ProviderItemsUpdateRunnable(BuyChipSelectCardProviderActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        activity.setupPages(items);
        activity.setupPageListener();
    }
}
