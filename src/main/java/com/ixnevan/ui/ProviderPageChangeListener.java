/*
 * Keeps the provider pager's indicator in step with the page shown, updating it only when a page
 * becomes selected; scroll progress and scroll state changes are ignored.
 */
package com.ixnevan.ui;

import android.support.v4.view.ViewPager;

final class ProviderPageChangeListener implements ViewPager.OnPageChangeListener {
    final BuyChipSelectCardProviderActivity activity;

    ProviderPageChangeListener(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.pagerIndicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
