package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final BuyChipFillCardData activity;

    DismissDialogListener2(BuyChipFillCardData activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Only closes the dialog; the entered card data is left as it was.
        dialoginterface.dismiss();
    }
}
