/*
 * Click handler that sends any click to the transaction activity's back-button method, passing
 * null in place of the clicked view.
 */
package com.ixnevan.ui;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    final CashOutTransactionActivity activity;

    BackButtonClickListener(CashOutTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackBtnClicked(null);
    }
}
