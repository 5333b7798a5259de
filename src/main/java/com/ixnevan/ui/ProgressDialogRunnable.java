/*
 * Replaces the activity's shared connectingDialog with a new one showing the given message. Any
 * existing dialog is dismissed first, so only one stays open. The new dialog is then stored in the
 * shared field and shown, where NetworkChangeReceiver can later find it.
 */
package com.ixnevan.ui;

final class ProgressDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    ProgressDialogRunnable(BaseActivity baseActivity, String str) {
        this.activity = baseActivity;
        this.message = str;
    }

    @Override
    public final void run() {
        if (this.activity.connectingDialog != null) {
            this.activity.connectingDialog.dismiss();
        }
        this.activity.connectingDialog = this.activity.createConnectingDialog(this.message);
        this.activity.connectingDialog.show();
    }
}
