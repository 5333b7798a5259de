package com.ixnevan.ui;

import com.ixnevan.utils.MoneyFormat;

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
        this.outer.activity.titleView.setValue(this.title);
        this.outer.activity.subtitleView.setValue(this.subtitle);
        this.outer.activity.coinsView.setText(MoneyFormat.formatCoins(this.size));
    }
}
