/*
 * Dialog button handler for the district picker's close control. It only dismisses the dialog and
 * leaves the activity's selection unchanged.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DistrictDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Held but not read in onClick.
     */
    final LotteryDistrictDialogRunnable owner;

    DistrictDialogDismissListener(LotteryDistrictDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
