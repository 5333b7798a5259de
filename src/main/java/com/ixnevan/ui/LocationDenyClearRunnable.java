/*
 * Runnable that clears every view from the lottery result layout, leaving it empty until new rows
 * are added.
 */
package com.ixnevan.ui;

final class LocationDenyClearRunnable implements Runnable {

    final LocationDenyActivity activity;

    LocationDenyClearRunnable(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.resultLayout.removeAllViews();
    }
}
