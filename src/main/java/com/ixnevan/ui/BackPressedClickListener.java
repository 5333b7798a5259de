/*
 * Click handler that treats a click on its view the same as a press of the system back key on the
 * native cash-out activity.
 */
package com.ixnevan.ui;

import android.view.View;

final class BackPressedClickListener implements View.OnClickListener {
    final CashOutNativeActivity activity;

    BackPressedClickListener(CashOutNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
