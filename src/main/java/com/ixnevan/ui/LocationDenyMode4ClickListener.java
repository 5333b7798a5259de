/*
 * Click handler that switches the lottery screen to view mode 4 through the activity's static
 * switchViewMode helper.
 */
package com.ixnevan.ui;

import android.view.View;

final class LocationDenyMode4ClickListener implements View.OnClickListener {

    final LocationDenyActivity activity;

    LocationDenyMode4ClickListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocationDenyActivity.switchViewMode(this.activity, 4);
    }
}
