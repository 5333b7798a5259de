/*
 * Shows a new progress dialog with the given message after closing both the loading dialog and any
 * previous alert dialog.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;

final class ShowProgressRunnable implements Runnable {

    final BaseActivity activity;
    final boolean showDialog;
    final String message;

    ShowProgressRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.showDialog = true;
        this.message = message;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();

            if (!showDialog) {
                return;
            }
        }

        // The constructor always sets showDialog to true, so a fresh dialog replaces alertDialog
        // on every run instead of being reused.
        if (showDialog) {
            try {
                LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(
                    activity);
                loadingBuilder.setMessage(message).prepare();
                activity.alertDialog = loadingBuilder.create();
                activity.alertDialog.show();
            } catch (Throwable t) {
                // Any failure while building or showing is printed, so the running thread keeps
                // going.
                t.printStackTrace();
            }
        }
    }
}
