/*
 * Result callback that reloads lottery results for the selected area at the time in milliseconds
 * the callback receives.
 */
package com.ixnevan.ui;

import com.ixnevan.games.lottery.customviews.ResultCallback;

final class LocationDenyTimeCallback implements ResultCallback {

    final LocationDenyActivity activity;

    LocationDenyTimeCallback(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(long time) {
        // The area comes from the activity at call time, so an area change made earlier applies
        // here too.
        this.activity.refreshResults(this.activity.selectedArea, time);
    }
}
