/*
 * Shows a close dialog with the given message unless the activity is finishing.
 */
package com.ixnevan.ui;

final class ShowLoginDialogRunnable implements Runnable {

    final BaseActivityBeforeLogin activity;
    final String message;

    ShowLoginDialogRunnable(BaseActivityBeforeLogin activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // A dialog shown for a finishing activity can fail with a window token error.
        if (!this.activity.isFinishing()) {
            BaseActivityBeforeLogin.createCloseDialog(this.activity, this.message).show();
        }
    }
}
