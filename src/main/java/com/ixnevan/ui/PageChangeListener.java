package com.ixnevan.ui;

final class PageChangeListener implements android.support.v4.view.bo {
    final BuyChipSelectAmountActivity activity;

    PageChangeListener(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void a(int i, float v, int j) {
    }

    /**
     * Moves pagerIndicator to index i; the other two callbacks are left empty.
     */
    @Override
    public void a(int i) {
        activity.pagerIndicator.setCurrentPage(i);
    }
}
