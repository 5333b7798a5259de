/*
 * Shows a dialog that the provider activity builds from the given message, but skips it once the
 * activity is finishing so no dialog opens over a closing screen.
 */
package com.ixnevan.ui;

import android.app.Dialog;

final class ProviderErrorDialogRunnable implements Runnable {
    final BuyChipSelectCardProviderActivity activity;
    final String message;

    ProviderErrorDialogRunnable(BuyChipSelectCardProviderActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            Dialog dialog = this.activity.createConnectingDialog(this.message);
            dialog.show();
        }
    }
}
