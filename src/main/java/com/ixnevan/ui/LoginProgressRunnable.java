/*
 * Replaces whatever dialog is up on a pre-login screen with a fresh message dialog showing the
 * given text.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;

final class LoginProgressRunnable implements Runnable {

    final BaseActivityBeforeLogin activity;
    final boolean showDialog;
    final String message;

    LoginProgressRunnable(BaseActivityBeforeLogin activity, String message) {
        this.activity = activity;
        this.showDialog = true;
        this.message = message;
    }

    @Override
    public final void run() {
        // Both existing dialogs are closed first so only the new message remains visible.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
        // The constructor sets showDialog to true, so every run builds a new dialog and stores it
        // as messageDialog.
        if (showDialog) {
            final LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(
                activity);
            loadingBuilder.setMessage(message).prepare();
            activity.messageDialog = loadingBuilder.create();
            activity.messageDialog.show();
        }
    }
}
