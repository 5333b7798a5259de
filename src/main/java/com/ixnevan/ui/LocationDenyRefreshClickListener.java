/*
 * Click handler for refresh. It reloads lottery results for the selected area using the current
 * time.
 */
package com.ixnevan.ui;

import android.view.View;

final class LocationDenyRefreshClickListener implements View.OnClickListener {

    final LocationDenyActivity activity;

    LocationDenyRefreshClickListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passing System.currentTimeMillis asks for results as of now, not a date picked earlier.
        this.activity.refreshResults(this.activity.selectedArea, System.currentTimeMillis());
    }
}
