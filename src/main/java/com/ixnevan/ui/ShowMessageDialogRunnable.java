/*
 * Runs on the activity's thread to stop the loading indicator and then show a message dialog
 * carrying a completion callback.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.AppLog;

final class ShowMessageDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String message;
    final OnCompleteCallback callback;

    ShowMessageDialogRunnable(BaseActivity baseActivity, String str, OnCompleteCallback completeCallback) {
        this.activity = baseActivity;
        this.message = str;
        this.callback = completeCallback;
    }

    @Override
    public final void run() {
        this.activity.setLoading(false);
        // The dialog appears only if the activity is not finishing, is in the foreground and the
        // message is non-empty; otherwise only loading is cleared.
        if (!this.activity.isFinishing() && this.activity.foreground && !this.message.equals("")) {
            try {
                BaseActivity.createMessageDialog(this.activity, this.message, this.callback).show();
            } catch (Exception e) {
                AppLog.logError("BaseActivity", e.getMessage(), e);
            }
        }
    }
}
