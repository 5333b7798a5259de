/*
 * Click handler for the back button on the lottery results screen. It runs the activity's normal
 * back handling.
 */
package com.ixnevan.ui;

import android.view.View;

final class LocationDenyBackClickListener implements View.OnClickListener {

    final LocationDenyActivity activity;

    LocationDenyBackClickListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
