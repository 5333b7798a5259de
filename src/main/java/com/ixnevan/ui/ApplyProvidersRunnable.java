/*
 * Installs a provider list on the screen: the tabs go to the pager adapter, the adapter is bound
 * to the pager, and then the tab indicator is attached to that pager.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class ApplyProvidersRunnable implements Runnable {
    final BuyChipProviderActivity activity;
    final ArrayList providers;

    ApplyProvidersRunnable(BuyChipProviderActivity activity, ArrayList supplierdata) {
        this.activity = activity;
        providers = supplierdata;
    }

    @Override
    public final void run() {
        activity.pagerAdapter.setTabs(providers);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabIndicator.setViewPager(activity.viewPager);
    }
}
