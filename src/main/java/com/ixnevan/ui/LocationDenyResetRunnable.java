/*
 * Runnable that removes all result views from the lottery screen's result layout, leaving it
 * empty.
 */
package com.ixnevan.ui;

final class LocationDenyResetRunnable implements Runnable {

    final LocationDenyActivity activity;

    LocationDenyResetRunnable(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.resultLayout.removeAllViews();
    }
}
