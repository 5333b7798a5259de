package com.ixnevan.ui;

import android.support.v4.view.bo;

final class ProviderPageChangeListener implements bo {
    final BuyChipSelectCardProviderActivity activity;

    ProviderPageChangeListener(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        this.activity.pagerIndicator.b(position);
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
