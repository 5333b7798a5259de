/*
 * Sets the activity's network notice text when run, without touching visibility or animation.
 */
package com.ixnevan.ui;

final class SetTextRunnable implements Runnable {

    final BaseActivity activity;
    final String text;

    SetTextRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.networkNoticeView.setText(text);
    }
}
