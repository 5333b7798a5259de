/*
 * Runnable that opens the activity's forgot-password dialog when run.
 */
package com.ixnevan.ui;

final class RefreshRunnable implements Runnable {

    final BaseActivity activity;

    RefreshRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showForgotPasswordDialog();
    }
}
