/*
 * Closes the card form with result -1, the value of Activity.RESULT_OK, which is handed back to
 * the launching activity.
 */
package com.ixnevan.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final BuyChipFillCardData activity;

    CloseClickListener(BuyChipFillCardData activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(-1);
        activity.finish();
    }
}
