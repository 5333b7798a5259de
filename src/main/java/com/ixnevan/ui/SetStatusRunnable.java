package com.ixnevan.ui;


/**
 * Pushes title, subtitle and coin count into the activity's header views.
 */
final class SetStatusRunnable implements Runnable {

    final AccountInfoCallback outer;
    final String title;
    final String subtitle;
    final long size;

    SetStatusRunnable(AccountInfoCallback callback, String title, String subtitle, long size) {
        this.outer = callback;
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
    }

    /**
     * This touches views, so it must run on the UI thread.
     */
    @Override
    public final void run() {
        // The account screen has one gold field: it shows the balance with its currency.
        this.outer.accountInfoActivity.goldText.setText(this.subtitle + " " + this.title);
    }
}
