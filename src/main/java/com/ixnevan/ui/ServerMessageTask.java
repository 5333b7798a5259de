package com.ixnevan.ui;

/**
 * Shows a message from the server in a dialog with a close button, unless the screen is
 * finishing.
 */
final class ServerMessageTask implements Runnable {
    final BaseActivity activity;
    final String message;

    ServerMessageTask(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            BaseActivity.createMessageDialog(activity, message, null).show();
        }
    }
}
