/*
 * Finishes the amount screen with result -1, the value of Activity.RESULT_OK, which is handed back
 * to the activity that started it for a result.
 */
package com.ixnevan.ui;

import android.view.View;

final class ConfirmAmountClickListener implements View.OnClickListener {
    final BuyChipSelectAmountActivity activity;

    ConfirmAmountClickListener(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(-1);
        activity.finish();
    }
}
