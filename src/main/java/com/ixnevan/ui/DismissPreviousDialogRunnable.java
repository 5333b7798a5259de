/*
 * Deferred task that dismisses one captured dialog when run; NetworkChangeReceiver posts it 200 ms
 * later so the replaced connecting dialog closes after its successor is showing.
 */
package com.ixnevan.ui;

import android.app.Dialog;

final class DismissPreviousDialogRunnable implements Runnable {
    final Dialog dialog;
    final NetworkChangeReceiver receiver;

    DismissPreviousDialogRunnable(NetworkChangeReceiver networkChangeReceiver, Dialog dialog) {
        this.receiver = networkChangeReceiver;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
