/*
 * Keeps the amount screen's page indicator in step with the pager. Only page selection is handled,
 * passing the selected index to setCurrentPage; scroll callbacks do nothing.
 */
package com.ixnevan.ui;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final BuyChipSelectAmountActivity activity;

    PageChangeListener(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.pagerIndicator.setCurrentPage(i);
    }
}
